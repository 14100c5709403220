/*
 * Parcels a pair of received and available flags the same way CheckInRewardValue does: two ints
 * read back in write order, with no count or reward fields.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import android.os.Parcel
import android.os.Parcelable

data class CheckInSpecialRewardValue(
  val received : Boolean,
  val available : Boolean,
) : Parcelable {
  override fun writeToParcel(parcel : Parcel, flags : Int) {
    parcel.writeInt(if (received) 1 else 0)
    parcel.writeInt(if (available) 1 else 0)
  }

  override fun describeContents() : Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CheckInSpecialRewardValue> {
    override fun createFromParcel(parcel : Parcel) : CheckInSpecialRewardValue {
      // Read order must match writeToParcel, received first and then available, or the two flags
      // swap with no error.
      return CheckInSpecialRewardValue(
        received = parcel.readInt() != 0,
        available = parcel.readInt() != 0,
      )
    }

    override fun newArray(size : Int) : Array<CheckInSpecialRewardValue?> {
      return arrayOfNulls(size)
    }
  }
}
