/*
 * Carries a user who follows someone, with ids, name, description, profile, follow state and an
 * optional badge, between Android components as a Parcelable. writeToParcel and CREATOR must
 * handle fields in the same order: the Boolean travels as an int (1 or 0), and the badge as a
 * presence int followed by its enum constant name. Nullable strings such as userName and
 * userProfile go through writeString and readString, which carry null without a flag.
 */
package com.pellavio.cherrypic.models.vo.follow

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class FollowerUserValue(
    val index: Long,
    val userId: Long,
    val userName: String?,
    val userDescription: String,
    val userProfile: String?,
    val userFollow: Boolean,
    val userBadge : ETypeUserBadge?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerUserValue> = object : Parcelable.Creator<FollowerUserValue> {

            override fun createFromParcel(parcel: Parcel): FollowerUserValue =
                FollowerUserValue(
                    index = parcel.readLong(),
                    userId = parcel.readLong(),
                    userName = parcel.readString(),
                    userDescription = parcel.readString()!!,
                    userProfile = parcel.readString(),
                    userFollow = parcel.readInt() != 0,
                    userBadge = if (parcel.readInt() == 0) null else ETypeUserBadge.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<FollowerUserValue?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(index)
            writeLong(userId)
            writeString(userName)
            writeString(userDescription)
            writeString(userProfile)
            writeInt(if (userFollow) 1 else 0)
            // Presence flag precedes the optional badge name
            if (userBadge == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(userBadge.name)
            }
        }
    }
}
