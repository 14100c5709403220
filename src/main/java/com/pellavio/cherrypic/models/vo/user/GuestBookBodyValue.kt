/*
 * Carries a guestbook entry's image body, like state and optional donation through a Parcel, and
 * the constructor reads each field back in the same order writeToParcel writes it.
 */
package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable

data class GuestBookBodyValue(
    val imageBody: String,
    val likedByOwner: Boolean,
    val likeCount: Int,
    val isLiked:Boolean,
    val donation: Int?
):Parcelable {
    /**
     * imageBody is written from a non-null String, so the assertion holds for parcels made by
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageBody)
        parcel.writeInt(if (likedByOwner) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeInt(if (isLiked) 1 else 0)
        // presence flag followed by the value when donation is set
        if (donation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(donation)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuestBookBodyValue> {
        override fun createFromParcel(parcel: Parcel): GuestBookBodyValue {
            return GuestBookBodyValue(parcel)
        }

        override fun newArray(size: Int): Array<GuestBookBodyValue?> {
            return arrayOfNulls(size)
        }
    }
}
