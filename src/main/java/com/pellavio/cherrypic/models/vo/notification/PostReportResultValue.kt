/*
 * Holds a post report's outcome as a Parcelable value. The Parcel constructor reads fields in the
 * same order that writeToParcel writes them, and CREATOR exposes that constructor to the
 * framework.
 */
package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcel
import android.os.Parcelable

data class PostReportResultValue(
    val postId: Long,
    override val success: Boolean,
    override val reportedAt: String,
    val thumbnail: String?
) : ReportResultValue {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postId)
        // Written as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(reportedAt)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostReportResultValue> {
            override fun createFromParcel(parcel: Parcel): PostReportResultValue {
                return PostReportResultValue(parcel)
            }

            override fun newArray(size: Int): Array<PostReportResultValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
