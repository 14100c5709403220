/*
 * Parcels a user's alarm settings as five booleans. Each is stored as an int, 1 for true and 0 for
 * false, in the order allAlarm, newsAlarm, socialAlarm, businessAlarm, followAlarm.
 */
package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationConfigValue(
    val allAlarm: Boolean,
    val newsAlarm: Boolean,
    val socialAlarm: Boolean,
    val businessAlarm: Boolean,
    val followAlarm: Boolean
) : Parcelable {
    /**
     * Reads are positional and follow the order writeToParcel uses, so reordering either side
     * would swap settings without any error.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allAlarm) 1 else 0)
        parcel.writeInt(if (newsAlarm) 1 else 0)
        parcel.writeInt(if (socialAlarm) 1 else 0)
        parcel.writeInt(if (businessAlarm) 1 else 0)
        parcel.writeInt(if (followAlarm) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationConfigValue> {
        override fun createFromParcel(parcel: Parcel): NotificationConfigValue {
            return NotificationConfigValue(parcel)
        }

        override fun newArray(size: Int): Array<NotificationConfigValue?> {
            return arrayOfNulls(size)
        }
    }
}
