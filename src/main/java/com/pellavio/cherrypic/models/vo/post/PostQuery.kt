/*
 * Describes one page request for posts and carries it between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must change together. Enums travel as their constant names.
 * Nullable Longs travel as a presence flag followed by the value, and nullable Strings rely on
 * writeString accepting null.
 */
package com.pellavio.cherrypic.models.vo.post

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery

/**
 * Only mode is required; every other field defaults to null, false, a size of 16 or the ALL
 * filters.
 */
data class PostQuery(
    val mode: EModePostPageQuery,
    val hasProduct: Boolean = false,
    val tagId: Long? = null,
    val lastIndex: Long? = null,
    val description: String? = null,
    val followerSelfId: Long? = null,
    val category: String? = null,
    val userId: Long? = null,
    val myId: Long? = null,
    val followingUserId: Long? = null,
    val postFolderId: Long? = null,
    val bookmarkFolderId: Long? = null,
    val size: Int = 16,
    val priceFilter: EFilterHomePrice = EFilterHomePrice.ALL,
    val productFilter: EFilterHomeProduct = EFilterHomeProduct.ALL
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostQuery> {
            // Reads mirror writeToParcel field for field, and a flag of 0 yields null. For
            // example, tagId 5 arrives as flag 1 then 5L, so readLong returns 5. valueOf throws if
            // the string is null (through !!) or names no constant of the enum.
            override fun createFromParcel(parcel: Parcel) = PostQuery(
                EModePostPageQuery.valueOf(parcel.readString()!!),
                hasProduct = parcel.readInt() != 0,
                tagId = if (parcel.readInt() == 0) null else parcel.readLong(),
                lastIndex = if (parcel.readInt() == 0) null else parcel.readLong(),
                description = parcel.readString(),
                followerSelfId = if (parcel.readInt() == 0) null else parcel.readLong(),
                category = parcel.readString(),
                userId = if (parcel.readInt() == 0) null else parcel.readLong(),
                myId = if (parcel.readInt() == 0) null else parcel.readLong(),
                followingUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
                postFolderId = if (parcel.readInt() == 0) null else parcel.readLong(),
                bookmarkFolderId = if (parcel.readInt() != 0) parcel.readLong() else null,
                size = parcel.readInt(),
                priceFilter = EFilterHomePrice.valueOf(parcel.readString()!!),
                productFilter = EFilterHomeProduct.valueOf(parcel.readString()!!)
            )

            // Per the Creator contract, the array is returned with every slot null.
            override fun newArray(size: Int): Array<PostQuery?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // Each nullable Long is written as a presence flag (0/1) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so the reader's enum must still declare that constant.
        parcel.writeString(mode.name)
        parcel.writeInt(if (hasProduct) 1 else 0)
        if (tagId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(tagId)
        }

        if (lastIndex == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(lastIndex)
        }

        // No presence flag is needed here, because readString returns the null that writeString
        // wrote; the same holds for category.
        parcel.writeString(description)

        if (followerSelfId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(followerSelfId)
        }

        parcel.writeString(category)

        if (userId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }

        if (myId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(myId)
        }

        if (followingUserId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(followingUserId)
        }

        if (postFolderId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(postFolderId)
        }

        if (bookmarkFolderId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(bookmarkFolderId)
        }

        // size is written raw with no flag, since it is a non-null Int.
        parcel.writeInt(size)
        // Both filters are written by name, in the order createFromParcel expects after size.
        parcel.writeString(priceFilter.name)
        parcel.writeString(productFilter.name)
    }
}
