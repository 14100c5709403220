/*
 * Carries a user's id and name through a Parcel. writeToParcel writes the id, then the name, and
 * the private constructor reads them back in that same order when CREATOR rebuilds the object.
 */
package com.pellavio.cherrypic.stickitUi.view.follow

import android.os.Parcel
import android.os.Parcelable

data class UserEditFollowDataValue(
    val userId: Long,
    val userName: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserEditFollowDataValue> {
        override fun createFromParcel(parcel: Parcel): UserEditFollowDataValue {
            return UserEditFollowDataValue(parcel)
        }

        override fun newArray(size: Int): Array<UserEditFollowDataValue?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
    }

    /**
     * Reads must follow writeToParcel's order: the long first, then the string.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
    )
}
