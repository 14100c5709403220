/*
 * Holds an item id, a thumbnail string and a usage count, and writes them to a Parcel as long,
 * string, long. createFromParcel reads them back in exactly that order.
 */
package com.pellavio.cherrypic.models.vo.post

import android.os.Parcel
import android.os.Parcelable

data class PostStatsItemValue(
    val itemId: Long,
    val thumbnail: String,
    val usageCount: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostStatsItemValue> {
            override fun createFromParcel(parcel: Parcel): PostStatsItemValue {
                return PostStatsItemValue(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<PostStatsItemValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemId)
        parcel.writeString(thumbnail)
        parcel.writeLong(usageCount)
    }
}
