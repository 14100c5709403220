/*
 * Carries a guestbook author's id, name, profile, optional badge and flag through an Android
 * Parcel. The constructor must read fields in the exact order writeToParcel writes them: a long,
 * two nullable strings, a presence int plus the badge name, then an int for the flag.
 */
package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

data class GuestBookAuthorValue(
    val userId: Long,
    val name: String?,
    val profile: String?,
    val userBadge: ETypeUserBadge?,
    val isCherrypicer: Boolean
):Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the badge's presence int is read before
     * its name string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ETypeUserBadge.valueOf(parcel.readString()!!) },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(name)
        parcel.writeString(profile)
        // Writes 1 and then the enum name when a badge exists, or only 0, so no string is read
        // back for a missing badge.
        parcel.writeInt(userBadge?.let { 1 } ?: 0)
        userBadge?.let {
            parcel.writeString(it.name)
        }
        parcel.writeInt(if (isCherrypicer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuestBookAuthorValue> {
        override fun createFromParcel(parcel: Parcel): GuestBookAuthorValue {
            return GuestBookAuthorValue(parcel)
        }

        override fun newArray(size: Int): Array<GuestBookAuthorValue?> {
            return arrayOfNulls(size)
        }
    }
}
