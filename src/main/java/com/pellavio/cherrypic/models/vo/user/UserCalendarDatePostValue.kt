package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable

data class UserCalendarDatePostValue(
    val postId: Long,
    val thumbnailUrl: String,
    val pageCount: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserCalendarDatePostValue> {
            // Reads postId, thumbnailUrl and pageCount in the order writeToParcel writes them, so
            // the two methods must change together.
            override fun createFromParcel(parcel: Parcel): UserCalendarDatePostValue {
                return UserCalendarDatePostValue(
                    postId = parcel.readLong(),
                    thumbnailUrl = parcel.readString()!!,
                    pageCount = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserCalendarDatePostValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The parcel layout is a long, a string, then an int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(postId)
        out.writeString(thumbnailUrl)
        out.writeInt(pageCount)
    }

    override fun describeContents(): Int = 0
}
