package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class UserBatchValue(
    val userId: Long,
    val userName: String,
    val userProfileThumbnail: String?,
    val userDescription: String?,
    val userBadge: ETypeUserBadge?,
    val isFollow: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserBatchValue> {
            override fun createFromParcel(parcel: Parcel): UserBatchValue {
                return UserBatchValue(
                    userId = parcel.readLong(),
                    userName = parcel.readString()!!,
                    userProfileThumbnail = parcel.readString(),
                    userDescription = parcel.readString(),
                    userBadge = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The badge is carried by enum name; valueOf throws
                        // IllegalArgumentException if the name matches no constant.
                        ETypeUserBadge.valueOf(parcel.readString()!!)
                    },
                    isFollow = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                )
            }

            override fun newArray(size: Int): Array<UserBatchValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(userId)
        out.writeString(userName)
        out.writeString(userProfileThumbnail)
        out.writeString(userDescription)
        // This must mirror createFromParcel exactly: the flag int first, then the value only when
        // it is non-null.
        if (userBadge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(userBadge.name)
        }
        if (isFollow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFollow) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0
}
