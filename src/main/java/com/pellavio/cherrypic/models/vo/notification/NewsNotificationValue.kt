/*
 * Parcels a news notification whose extra fields are all optional: a nested report result, a link,
 * a post id and a target user id. writeToParcel and the private Parcel constructor share one field
 * order. Each optional value is encoded so the reader can tell a missing value from a present one.
 */
package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

data class NewsNotificationValue(
    override val notificationId: Long,
    override val message: String,
    override val read: Boolean,
    override val createdAt: String,
    override val type: String,
    val reportResultValue: ReportResultValue?,
    val link: String?,
    val postId: Long?,
    val targetUserId: Long?,
    override val category: String = ECategoryNotification.NEWS.category
) : NotificationValueBase(), Parcelable {
    /**
     * Each nullable id is read as a flag int, followed by a long only when the flag is nonzero,
     * matching the writes below. The nested report result is rebuilt using this class's class
     * loader.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(NewsNotificationValue::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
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
        parcel.writeParcelable(reportResultValue, flags)
        parcel.writeString(link)
        // Nullable longs are written with a presence flag first
        if (postId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For a postId of 42, the parcel holds 1 then 42. For null it holds only 0, so no long
            // is consumed on read.
            parcel.writeLong(postId)
        }
        if (targetUserId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(targetUserId)
        }
        parcel.writeString(category)
    }

    companion object CREATOR : Parcelable.Creator<NewsNotificationValue> {
        override fun createFromParcel(parcel: Parcel): NewsNotificationValue {
            return NewsNotificationValue(parcel)
        }

        override fun newArray(size: Int): Array<NewsNotificationValue?> {
            return arrayOfNulls(size)
        }
    }
}
