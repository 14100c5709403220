/*
 * Holds one comment with its optional parent, author, image and donation, its like and reply
 * counts and its moderation flags, and serialises it to a Parcel. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order. Each nullable non-string field
 * is preceded by a 0/1 int presence flag, and booleans are stored as ints. The nested user and
 * image are written inline by their own writeToParcel and read back through their CREATORs.
 */
package com.pellavio.cherrypic.models.vo.comment

import android.os.Parcel
import android.os.Parcelable

data class CommentValue(
    val commentId: Long,
    val parentCommentId: Long?,
    val user: CommentUserValue?,
    val isLiked: Boolean,
    val likeCount: Long,
    val message: String?,
    val commentImage: CommentImageValue?,
    val createdAt: String,
    val subCommentCount: Long,
    val isStoppedByAdmin: Boolean,
    val isDeletedByWriter: Boolean,
    val donationValue: Int?,
): Parcelable {

    class Creator : Parcelable.Creator<CommentValue> {
        override fun createFromParcel(parcel: Parcel): CommentValue {
            // Example: a top-level comment with no user writes a long id, int 0, then int 0.
            // Reading the first 0 yields a null parentCommentId without consuming a long, so the
            // next int is correctly taken as the user flag.
            return CommentValue(
                commentId = parcel.readLong(),
                parentCommentId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                user = parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { CommentUserValue.CREATOR.createFromParcel(parcel) },
                isLiked = parcel.readInt() != 0,
                likeCount = parcel.readLong(),
                message = parcel.readString(),
                commentImage = parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { CommentImageValue.CREATOR.createFromParcel(parcel) },
                createdAt = parcel.readString()!!,
                subCommentCount = parcel.readLong(),
                isStoppedByAdmin = parcel.readInt() != 0,
                isDeletedByWriter = parcel.readInt() != 0,
                donationValue = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<CommentValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentValue> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(commentId)
        if (parentCommentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentCommentId)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The user's fields are written inline with no length prefix, so reading relies on
            // CommentUserValue consuming exactly what it wrote.
            user.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeLong(likeCount)
        parcel.writeString(message)
        if (commentImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commentImage.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeLong(subCommentCount)
        parcel.writeInt(if (isStoppedByAdmin) 1 else 0)
        parcel.writeInt(if (isDeletedByWriter) 1 else 0)
        // A present donation is stored as flag 1 followed by the value, so a donation of 0 comes
        // back as 0 rather than null.
        if (donationValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(donationValue)
        }
    }
}
