/*
 * Base direct-message record that parcels itself by hand and is extended by
 * DirectMessageInfoValue. writeToParcel emits messageId, a presence marker with userId, text,
 * dateTime, deleted, likePressed and then likeMap, and createFromParcel consumes them in the same
 * sequence. Any field added to one side must be added at the same position on the other.
 */
package com.pellavio.cherrypic.models.vo.directMessage

import android.os.Parcel
import android.os.Parcelable

open class DirectMessageValue(
    val messageId: String,
    val userId: Long?,
    val text: String,
    val dateTime: Long,
    val deleted: Boolean = false,
    val likePressed: Boolean = false,
    val likeMap: Map<String, List<Long>> = emptyMap()
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectMessageValue> = object : Parcelable.Creator<DirectMessageValue> {
            override fun createFromParcel(parcel: Parcel) = DirectMessageValue(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                buildMap {
                    // Reads the entry count, then for each entry the key, a list length and that
                    // many longs.
                    repeat(parcel.readInt()) {
                        val key = parcel.readString()!!
                        val value = List(parcel.readInt()) { _ ->
                            parcel.readLong()
                        }
                        put(key, value)
                    }
                }
            )

            override fun newArray(size: Int): Array<DirectMessageValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(messageId)
        if (userId == null) writeInt(0) else {
            writeInt(1)
            writeLong(userId)
        }
        writeString(text)
        writeLong(dateTime)
        writeInt(if (deleted) 1 else 0)
        writeInt(if (likePressed) 1 else 0)
        // Layout example: likeMap {"like": [3, 7]} is written as 1, "like", 2, 3, 7; an empty map
        // is just 0.
        writeInt(likeMap.size)
        likeMap.entries.forEach {
            writeString(it.key)
            writeInt(it.value.size)
            it.value.forEach { id -> writeLong(id) }
        }
    }

}
