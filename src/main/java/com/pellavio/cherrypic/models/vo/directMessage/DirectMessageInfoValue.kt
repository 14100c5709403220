/*
 * Wraps a DirectMessageValue with an optional change date and a skipped flag, and passes the
 * wrapped message's fields up to the superclass constructor, so an instance can stand in wherever
 * a DirectMessageValue is expected. Parcels hold the nested message, then dateChanged, then
 * skipped as an int, and createFromParcel reads them back in that order.
 */
package com.pellavio.cherrypic.models.vo.directMessage

import android.os.Parcel
import android.os.Parcelable

data class DirectMessageInfoValue(
    val directMessageValue: DirectMessageValue,
    val dateChanged: String? = null,
    val skipped: Boolean = false
): DirectMessageValue(directMessageValue.messageId, directMessageValue.userId, directMessageValue.text, directMessageValue.dateTime, directMessageValue.deleted, directMessageValue.likePressed, directMessageValue.likeMap), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectMessageInfoValue> = object : Parcelable.Creator<DirectMessageInfoValue> {
            override fun createFromParcel(parcel: Parcel) = DirectMessageInfoValue(
                parcel.readParcelable<DirectMessageValue>(DirectMessageInfoValue::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DirectMessageInfoValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(directMessageValue, flags)
        dest.writeString(dateChanged)
        // Written as 1 or 0, but any nonzero int reads back as true.
        dest.writeInt(if (skipped) 1 else 0)

    }

}
