/*
 * Carries a home announcement summary (id, type, title and link, with no thumbnail) through an
 * Android Parcel. CREATOR reads back the same sequence writeToParcel writes: one long followed by
 * three strings.
 */
package com.pellavio.cherrypic.models.vo.announcement

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement

data class HomeAnnouncementValue(
    val id: Long,
    val type: ETypeHomeAnnouncement,
    val title: String,
    val link: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeAnnouncementValue> {
            override fun createFromParcel(parcel: Parcel) = HomeAnnouncementValue(
                parcel.readLong(),
                ETypeHomeAnnouncement.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<HomeAnnouncementValue>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Saving the name keeps parcels independent of the enum's declaration order.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(link)
    }
}
