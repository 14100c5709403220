/*
 * Holds a comment author's id, name, optional profile string and optional badge, and serialises
 * them to a Parcel. The nullable badge is written as an int flag, followed by the enum's name only
 * when the flag is 1.
 */
package com.pellavio.cherrypic.models.vo.comment

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class CommentUserValue(
    val userId: Long,
    val userName: String,
    val userProfile: String?,
    val userBadge: ETypeUserBadge?,
): Parcelable {

    class Creator : Parcelable.Creator<CommentUserValue> {
        override fun createFromParcel(parcel: Parcel): CommentUserValue {
            // Reads fields in writeToParcel's order. For the badge, a zero flag yields null and
            // skips the name. Any non-zero flag reads the name and resolves it with valueOf, which
            // throws IllegalArgumentException if the name is not an ETypeUserBadge constant.
            return CommentUserValue(
                userId = parcel.readLong(),
                userName = parcel.readString()!!,
                userProfile = parcel.readString(),
                userBadge = parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { ETypeUserBadge.valueOf(parcel.readString()!!) }
            )
        }

        override fun newArray(size: Int): Array<CommentUserValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentUserValue> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
        // writeString accepts null, so userProfile needs no presence flag, unlike userBadge.
        parcel.writeString(userProfile)
        if (userBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(userBadge.name)
        }
    }
}
