/*
 * Holds the common notification fields it overrides from NotificationValueBase, plus optional
 * buyHistoryId and buyHistoryIds strings, and lets the value be written to and rebuilt from a
 * Parcel. category defaults to ECategoryNotification.BUSINESS's string but is parcelled like the
 * rest. The reads in the Parcel constructor must follow writeToParcel's field order exactly.
 */
package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

data class BusinessNotificationValue(
    override val notificationId: Long,
    override val message: String,
    override val read: Boolean,
    override val createdAt: String,
    override val type: String,
    val buyHistoryId: String?,
    val buyHistoryIds: String?,
    override val category: String = ECategoryNotification.BUSINESS.category
) : NotificationValueBase(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(notificationId)
        parcel.writeString(message)
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(type)
        parcel.writeString(buyHistoryId)
        parcel.writeString(buyHistoryIds)
        // The category written here is passed explicitly when the value is rebuilt, so the default
        // argument is not applied then.
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusinessNotificationValue> {
        override fun createFromParcel(parcel: Parcel): BusinessNotificationValue {
            return BusinessNotificationValue(parcel)
        }

        override fun newArray(size: Int): Array<BusinessNotificationValue?> {
            return arrayOfNulls(size)
        }
    }

}
