/*
 * Holds a comment id, a success flag, a reportedAt string, a type and an optional body. It exposes
 * success and reportedAt through ReportResultValue and writes and restores all five fields through
 * a Parcel via CREATOR.
 */
package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcel
import android.os.Parcelable

data class CommentReportResultValue(
    val commentId: Long,
    override val success: Boolean,
    override val reportedAt: String,
    val type: String,
    val body: String?
) : ReportResultValue, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(commentId)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(reportedAt)
        parcel.writeString(type)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentReportResultValue> {
        override fun createFromParcel(parcel: Parcel): CommentReportResultValue {
            return CommentReportResultValue(parcel)
        }

        override fun newArray(size: Int): Array<CommentReportResultValue?> {
            return arrayOfNulls(size)
        }
    }
}
