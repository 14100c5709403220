/*
 * Holds an item id with an x/y coordinate pair, and makes it Parcelable as a Long followed by two
 * Doubles.
 */
package com.pellavio.cherrypic.models.vo.post

import android.os.Parcel
import android.os.Parcelable

data class PostUsedProductPosition(
    val itemID: Long,
    val x: Double,
    val y: Double,
):Parcelable {
    /**
     * Must read Long, Double, Double in the same order writeToParcel writes them. Swapping x and y
     * on one side only would silently transpose the position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemID)
        parcel.writeDouble(x)
        parcel.writeDouble(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostUsedProductPosition> {
        override fun createFromParcel(parcel: Parcel): PostUsedProductPosition {
            return PostUsedProductPosition(parcel)
        }

        override fun newArray(size: Int): Array<PostUsedProductPosition?> {
            return arrayOfNulls(size)
        }
    }
}
