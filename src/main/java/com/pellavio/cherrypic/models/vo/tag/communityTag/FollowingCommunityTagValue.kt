/*
 * Carries a followed tag's index, ID and name through a Parcel, writing the two longs and then the
 * string so createFromParcel reads them in that order.
 */
package com.pellavio.cherrypic.models.vo.tag.communityTag

import android.os.Parcel
import android.os.Parcelable

data class FollowingCommunityTagValue(
    // 인덱스
    val index: Long,

    // 태그 ID
    val tagId: Long,

    // 태그 이름
    val name: String

): Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(index)
        parcel.writeLong(tagId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FollowingCommunityTagValue> {
        /**
         * `!!` throws if the name slot reads null, and the write side always stores the non-null
         * name there.
         */
        override fun createFromParcel(parcel: Parcel): FollowingCommunityTagValue = FollowingCommunityTagValue(
            index = parcel.readLong(),
            tagId = parcel.readLong(),
            name = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<FollowingCommunityTagValue?> = arrayOfNulls(size)
    }
}
