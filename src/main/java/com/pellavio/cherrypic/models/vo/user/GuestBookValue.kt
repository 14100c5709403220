/*
 * Bundles a guestbook id with an optional author and body so the whole entry travels in one
 * Parcel. Each child is preceded by a presence int, written by its own writeToParcel, and read
 * back through its CREATOR from the same parcel position.
 */
package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable

data class GuestBookValue(
    val guestbookId: Long,
    val author: GuestBookAuthorValue?,
    val body: GuestBookBodyValue?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.let { GuestBookAuthorValue.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { GuestBookBodyValue.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(guestbookId)
        // The flag must come before the child's fields. The constructor reads it first and skips
        // the child's creator when it is 0.
        parcel.writeInt(if (author != null) 1 else 0)
        author?.writeToParcel(parcel, flags)
        parcel.writeInt(if (body != null) 1 else 0)
        body?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuestBookValue> {
        override fun createFromParcel(parcel: Parcel): GuestBookValue {
            return GuestBookValue(parcel)
        }

        override fun newArray(size: Int): Array<GuestBookValue?> {
            return arrayOfNulls(size)
        }
    }
}
