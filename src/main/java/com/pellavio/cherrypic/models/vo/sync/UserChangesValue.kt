/*
 * Records whether a user is followed and whether alarm_ is set, and writes both booleans to an
 * Android Parcel as the ints 1 or 0.
 */
package com.pellavio.cherrypic.models.vo.sync

import android.os.Parcel
import android.os.Parcelable

data class UserChangesValue(
    val isFollow: Boolean,
    val alarm_: Boolean = false
) : Parcelable {
   /**
    * Reads the two ints in write order; any nonzero value counts as true.
    */
   constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFollow) 1 else 0)
        parcel.writeInt(if (alarm_) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserChangesValue> {
        override fun createFromParcel(parcel: Parcel): UserChangesValue {
            return UserChangesValue(parcel)
        }

        override fun newArray(size: Int): Array<UserChangesValue?> {
            return arrayOfNulls(size)
        }
    }
}
