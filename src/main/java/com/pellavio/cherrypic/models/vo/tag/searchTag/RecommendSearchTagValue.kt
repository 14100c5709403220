/*
 * Bundles a recommended search tag's details with its posts and writes them to a Parcel: the
 * scalar fields first, then the post count, then each post inline in list order.
 */
package com.pellavio.cherrypic.models.vo.tag.searchTag

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.models.vo.post.PostValue

data class RecommendSearchTagValue(
    // 태그 ID
    val tagId: Long,

    // 태그 이름
    val tagName: String,

    // 태그 팔로워 수
    val tagFollowerCount: Long,

    // 태그 게시글 수
    val tagPostCount: Long,

    // 태그 팔로우 여부
    val tagIsFollow: Boolean,

    // 포스트 리스트
    val posts: List<PostValue>

): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tagId)
        parcel.writeString(tagName)
        parcel.writeLong(tagFollowerCount)
        parcel.writeLong(tagPostCount)
        parcel.writeInt(if (tagIsFollow) 1 else 0)
        // The size goes before the posts so the reader knows how many records follow; an empty
        // list writes only 0.
        parcel.writeInt(posts.size)
        posts.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RecommendSearchTagValue> {
        /**
         * List(n) calls the PostValue creator n times in order, each call consuming one inline
         * post, so a count of 3 reads three posts back to back.
         */
        override fun createFromParcel(parcel: Parcel): RecommendSearchTagValue = RecommendSearchTagValue(
            tagId = parcel.readLong(),
            tagName = parcel.readString()!!,
            tagFollowerCount = parcel.readLong(),
            tagPostCount = parcel.readLong(),
            tagIsFollow = parcel.readInt() != 0,
            posts = List(
                parcel.readInt()) { PostValue.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<RecommendSearchTagValue?> = arrayOfNulls(size)
    }
}
