/*
 * Carries six long counters for a user profile through an Android Parcel. writeToParcel writes the
 * fields in declaration order and CREATOR reads them back by position, so both sides must keep the
 * same order.
 */
package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable

data class ProfileStatsValue(
    val bookmarkCount: Long,
    val postCount: Long,
    val followerCount: Long,
    val sellCount: Long,
    val visitorCount: Long,
    val todayVisitorCount: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileStatsValue> {
            // Each readLong fills the next constructor slot, so reordering either side silently
            // swaps one count for another.
            override fun createFromParcel(parcel: Parcel) = ProfileStatsValue(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<ProfileStatsValue?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(bookmarkCount)
        out.writeLong(postCount)
        out.writeLong(followerCount)
        out.writeLong(sellCount)
        out.writeLong(visitorCount)
        out.writeLong(todayVisitorCount)
    }
}
