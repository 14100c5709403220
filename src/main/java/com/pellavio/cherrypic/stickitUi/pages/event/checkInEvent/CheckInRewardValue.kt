/*
 * Carries one check-in reward entry through an Android Parcel: writeToParcel writes four ints, and
 * CREATOR.createFromParcel reads them back in the same order, so the two must change together.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import android.os.Parcel
import android.os.Parcelable

data class CheckInRewardValue(
  val count : Int,
  val reward : Int,
  val received : Boolean,
  val available : Boolean,
) : Parcelable {
  override fun writeToParcel(parcel : Parcel, flags : Int) {
    parcel.writeInt(count)
    parcel.writeInt(reward)
    // Booleans are stored as 1 or 0; the reader treats any nonzero int as true.
    parcel.writeInt(if (received) 1 else 0)
    parcel.writeInt(if (available) 1 else 0)
  }

  override fun describeContents() : Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CheckInRewardValue> {
    override fun createFromParcel(parcel : Parcel) : CheckInRewardValue {
      return CheckInRewardValue(
        count = parcel.readInt(),
        reward = parcel.readInt(),
        received = parcel.readInt() != 0,
        available = parcel.readInt() != 0,
      )
    }

    override fun newArray(size : Int) : Array<CheckInRewardValue?> {
      return arrayOfNulls(size)
    }
  }
}
