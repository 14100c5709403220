/*
 * Carries a follow notification between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel and the private Parcel constructor use one shared field order, so
 * any change to one must be matched in the other. category has a default, but its value is still
 * written and read back.
 */
package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

data class FollowNotificationValue(
    override val notificationId: Long,
    override val message: String,
    override val read: Boolean,
    override val createdAt: String,
    override val type: String,
    val postId: Long,
    override val category: String = ECategoryNotification.FOLLOW.category
) : NotificationValueBase(), Parcelable {
    /**
     * Reads must mirror writeToParcel exactly. The read flag comes back from an int, where any
     * nonzero value means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(notificationId)
        parcel.writeString(message)
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(type)
        parcel.writeLong(postId)
        parcel.writeString(category)
    }

    /**
     * Android looks up a Parcelable's creator through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<FollowNotificationValue> {
        override fun createFromParcel(parcel: Parcel): FollowNotificationValue {
            return FollowNotificationValue(parcel)
        }

        override fun newArray(size: Int): Array<FollowNotificationValue?> {
            return arrayOfNulls(size)
        }
    }
}
