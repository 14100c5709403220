/*
 * Carries a user being followed between Android components as a Parcelable, with an alarm flag in
 * place of a badge. Fields are written and read in one fixed order; both Booleans are written as 1
 * or 0, and on reading, any nonzero int counts as true.
 */
package com.pellavio.cherrypic.models.vo.follow

import android.os.Parcel
import android.os.Parcelable

data class FollowingUserValue (
    val index: Long,
    val userId: Long,
    val userName: String,
    val userDescription: String,
    val userProfile: String?,
    val userFollow: Boolean,
    val alarm : Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowingUserValue> = object : Parcelable.Creator<FollowingUserValue> {

            override fun createFromParcel(parcel: Parcel): FollowingUserValue =
                FollowingUserValue(
                    index = parcel.readLong(),
                    userId = parcel.readLong(),
                    userName = parcel.readString()!!,
                    userDescription = parcel.readString()!!,
                    userProfile = parcel.readString(),
                    userFollow = parcel.readInt() != 0,
                    alarm = parcel.readInt() != 0
                )
            override fun newArray(size: Int): Array<FollowingUserValue?> = arrayOfNulls(size)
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
            writeInt(if (alarm) 1 else 0)
        }
    }

}
