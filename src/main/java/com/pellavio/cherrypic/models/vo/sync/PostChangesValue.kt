/*
 * Bundles the changed fields of one post (purchase status, like flag and count, limited user ids,
 * comment count, description and tags) and flattens them into an Android Parcel. The Parcel
 * constructor reads back in the exact order writeToParcel writes, so adding or reordering a field
 * needs the same change on both sides. Nullable enum and list values use an int 0/1 flag, and
 * lists are written as a count followed by their elements.
 */
package com.pellavio.cherrypic.models.vo.sync

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue

data class PostChangesValue(
    val purchased: ETypePurchaseStatus?,
    val isLiked: Boolean,
    val likedCount: Long,
    val limitedUsers: List<Long>,
    val commentCount: Long,
    val description: String?,
    val tags: List<PostDetailTagValue>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> ETypePurchaseStatus.valueOf(readString()!!)
            }
        },
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.run {
            // limitedUsers has no null flag: the count comes first, so [7, 9] is written as 2, 7,
            // 9 and an empty list as a single 0.
            val array: MutableList<Long> = mutableListOf()
            repeat(readInt()) {
                array.add(readLong())
            }
            array.toList()
        },
        parcel.readLong(),
        parcel.readString(),
        parcel.run {
            // tags gets two ints ahead of its elements, a presence flag and then the size, so null
            // is written as 0 and an empty list as 1, 0, keeping null and empty distinct after the
            // round trip.
            when (readInt()) {
                0 -> null
                else -> {
                    val array = mutableListOf<PostDetailTagValue>()
                    repeat(readInt()) {
                        array.add(
                            PostDetailTagValue.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                    array.toList()
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (purchased) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeString(purchased.name)
            }
        }
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeLong(likedCount)
        parcel.writeInt(limitedUsers.size)
        limitedUsers.forEach {
            parcel.writeLong(it)
        }
        parcel.writeLong(commentCount)
        parcel.writeString(description)
        when (tags) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(tags.size)
                tags.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostChangesValue> {
        override fun createFromParcel(parcel: Parcel): PostChangesValue {
            return PostChangesValue(parcel)
        }

        override fun newArray(size: Int): Array<PostChangesValue?> {
            return arrayOfNulls(size)
        }
    }
}
