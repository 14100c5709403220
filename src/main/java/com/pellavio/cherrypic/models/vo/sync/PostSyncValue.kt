/*
 * Maps post ids to their changes, keeping a null value as an explicit entry, and serializes that
 * map into an Android Parcel. Both sides share one layout: the entry count, then for each entry
 * the id as a long, an int flag and, for a flag of 1, the nested PostChangesValue.
 */
package com.pellavio.cherrypic.models.vo.sync

import android.os.Parcel
import android.os.Parcelable

data class PostSyncValue(
    val changes: Map<Long, PostChangesValue?>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            val array: MutableMap<Long, PostChangesValue?> = mutableMapOf()
            repeat(readInt()) {
                // The key is read before the flag and nested value, matching writeToParcel; the
                // nested creator continues reading from this same parcel position.
                array[readLong()] = when (readInt()) {
                    0 -> null
                    else -> PostChangesValue.CREATOR.createFromParcel(this)
                }
            }
            array.toMap()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(changes.size)
        changes.forEach {
            parcel.writeLong(it.key)
            it.value.run {
                when (this) {
                    null -> parcel.writeInt(0)
                    else -> {
                        parcel.writeInt(1)
                        this.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostSyncValue> {
        override fun createFromParcel(parcel: Parcel): PostSyncValue {
            return PostSyncValue(parcel)
        }

        override fun newArray(size: Int): Array<PostSyncValue?> {
            return arrayOfNulls(size)
        }
    }
}
