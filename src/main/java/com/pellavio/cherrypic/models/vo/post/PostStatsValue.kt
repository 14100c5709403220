/*
 * Defines the per-post statistics value and how it crosses an Android Parcel. It also has a
 * null-tolerant check for whether the stats carry product sales. The secondary constructor reads
 * the fields in exactly the order that writeToParcel writes them, so any change to one must be
 * mirrored in the other. The two nullable fields use a 0/1 presence flag ahead of their payload.
 */
package com.pellavio.cherrypic.models.vo.post

import android.os.Parcel
import android.os.Parcelable

data class PostStatsValue(
    val postId: Long,
    val pages: List<String>,
    val viewCount: Long,
    val likeCount: Long,
    val commentCount: Long,
    val sellCount: Long?,
    val usageCount: Long,
    val itemList: List<PostStatsItemValue>?,
) :Parcelable{
    /**
     * Reads the fields in the same sequence writeToParcel wrote them. The !! means pages must have
     * been written as a non-null list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createStringArrayList()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readLong(),
        if (parcel.readInt() != 0) {
            val size=parcel.readInt()
            ArrayList<PostStatsItemValue>(size).apply {
                for (i in 0 until size) {
                    add(PostStatsItemValue.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postId)
        parcel.writeStringList(pages)
        parcel.writeLong(viewCount)
        parcel.writeLong(likeCount)
        parcel.writeLong(commentCount)
        // A 0/1 presence flag lets the reader tell a missing sellCount apart from a real value.
        if(sellCount==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(sellCount)
        }
        parcel.writeLong(usageCount)
        if(itemList==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(itemList.size)
            // Each item writes its own fields inline, right after the size. The reader relies on
            // this layout.
            itemList.forEach{
                it.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostStatsValue> {
        override fun createFromParcel(parcel: Parcel): PostStatsValue {
            return PostStatsValue(parcel)
        }

        override fun newArray(size: Int): Array<PostStatsValue?> {
            return arrayOfNulls(size)
        }
    }
}


/**
 * This is true only when the receiver is non-null, sellCount is non-null and itemList has at least
 * one entry. For example, sellCount = 0 with an empty itemList gives false, and a null receiver
 * also gives false.
 */
fun PostStatsValue?.hasProduct():Boolean{
    return  this?.sellCount!=null && this.itemList.isNullOrEmpty().not()
}
