/*
 * Holds one community tag's index, ID, follow state, name and counts, and writes them to a Parcel
 * field by field so the creator can read them back in exactly the same order.
 */
package com.pellavio.cherrypic.models.vo.tag.communityTag

import android.os.Parcel
import android.os.Parcelable

data class CommunityTagValue(
    // 인덱스
    val index: Long,

    // 태그 ID
    val tagId: Long,

    // 태그 팔로우 여부
    val isFollow: Boolean,

    // 태그 이름
    val tagName: String,

    // 게시물 개수
    val postCount: Long,

    // 팔로워 개수
    val followerCount: Long

): Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(index)
        parcel.writeLong(tagId)
        // The follow flag is stored as 1 or 0 and read back as true for any nonzero int, so these
        // two lines must keep the same encoding.
        parcel.writeInt(if (isFollow) 1 else 0)
        parcel.writeString(tagName)
        parcel.writeLong(postCount)
        parcel.writeLong(followerCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CommunityTagValue> {
        /**
         * `!!` throws if the name slot reads null, so the write side must keep storing the
         * non-null tagName at this position.
         */
        override fun createFromParcel(parcel: Parcel): CommunityTagValue = CommunityTagValue(
            index = parcel.readLong(),
            tagId = parcel.readLong(),
            isFollow = parcel.readInt() != 0,
            tagName = parcel.readString()!!,
            postCount = parcel.readLong(),
            followerCount = parcel.readLong(),
        )

        override fun newArray(size: Int): Array<CommunityTagValue?> = arrayOfNulls(size)
    }
}
