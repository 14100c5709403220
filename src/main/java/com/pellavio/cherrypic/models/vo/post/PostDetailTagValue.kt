/*
 * Holds one tag's id and name and turns it into a Parcel and back, writing the id and then the
 * name.
 */
package com.pellavio.cherrypic.models.vo.post

import android.os.Parcel
import android.os.Parcelable

data class PostDetailTagValue(
    val tagId: Long,
    val tagName: String,
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null name in the parcel throws at the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(tagId)
        parcel.writeString(tagName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDetailTagValue> =
            object : Parcelable.Creator<PostDetailTagValue> {
                override fun createFromParcel(parcel: Parcel): PostDetailTagValue = PostDetailTagValue(parcel)

                override fun newArray(size: Int): Array<PostDetailTagValue?> = arrayOfNulls(size)
            }
    }
}
