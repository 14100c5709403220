/*
 * Carries a guestbook owner's id, name, profile, optional badge, flag and colour theme through a
 * Parcel. The layout matches the author value's, with the theme name added last, and the
 * constructor mirrors writeToParcel's order field by field.
 */
package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class GuestBookOwnerValue(
    val userId: Long,
    val name: String?,
    val profile: String?,
    val badge: ETypeUserBadge?,
    val isCherrypicer: Boolean,
    val theme: EStickitColorTheme
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ETypeUserBadge.valueOf(parcel.readString()!!) },
        parcel.readInt() != 0,
        EStickitColorTheme.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(name)
        parcel.writeString(profile)
        // Presence int for the badge: 1 followed by its name, or just 0.
        parcel.writeInt(badge?.let { 1 } ?: 0)
        badge?.let {
            parcel.writeString(it.name)
        }
        parcel.writeInt(if (isCherrypicer) 1 else 0)
        parcel.writeString(theme.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuestBookOwnerValue> {
        override fun createFromParcel(parcel: Parcel): GuestBookOwnerValue {
            return GuestBookOwnerValue(parcel)
        }

        override fun newArray(size: Int): Array<GuestBookOwnerValue?> {
            return arrayOfNulls(size)
        }
    }
}
