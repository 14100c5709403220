/*
 * Carries one home announcement's id, type, title, link and thumbnail, and moves them through an
 * Android Parcel. CREATOR must read the fields in the exact order writeToParcel writes them, so
 * adding a field means changing both.
 */
package com.pellavio.cherrypic.models.vo.announcement

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement

data class AnnouncementDetailValue(
    val id: Long,
    val type: ETypeHomeAnnouncement,
    val title: String,
    val link: String,
    val thumbnail: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnnouncementDetailValue> {
            // Every string is asserted non-null, so a parcel holding a null field throws
            // NullPointerException here.
            override fun createFromParcel(parcel: Parcel) = AnnouncementDetailValue(
                parcel.readLong(),
                ETypeHomeAnnouncement.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AnnouncementDetailValue>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Written by name rather than ordinal, so reordering the enum constants does not change
        // what is read back.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(thumbnail)
    }
}
