/*
 * Parcelable cabinet product that carries its own fields plus a nested list of
 * CabinetProductItemValue, written as a count followed by each item inline. writeToParcel and
 * createFromParcel must keep the same field order, because the parcel stores no field names.
 */
package com.pellavio.cherrypic.models.vo

import android.os.Parcel
import android.os.Parcelable

data class CabinetProductValue(
    val index: Long,
    val productId: Long,
    val isFavorite: Boolean,
    val thumbnail: String,
    val isCherrypicOnly: Boolean,
    val itemList: List<CabinetProductItemValue>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(index)
        dest.writeLong(productId)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeString(thumbnail)
        dest.writeInt(if (isCherrypicOnly) 1 else 0)

        // The size goes first so the reader knows how many item records follow; for example, 3
        // items give a count of 3 and then three records.
        dest.writeInt(itemList.size)
        itemList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CabinetProductValue> {
        override fun createFromParcel(parcel: Parcel): CabinetProductValue {
            val index = parcel.readLong()
            val productId = parcel.readLong()
            val isFavorite = parcel.readInt() != 0
            val thumbnail = parcel.readString()
            val isCherrypicOnly = parcel.readInt() != 0
            // Reads the count, then parses that many items in place, advancing the same parcel
            // position.
            val itemListCount = parcel.readInt()
            val itemList = mutableListOf<CabinetProductItemValue>()
            repeat(itemListCount) {
                itemList.add(CabinetProductItemValue.createFromParcel(parcel))
            }

            // thumbnail!! throws if the parcel held a null string.
            return CabinetProductValue(
                index, productId, isFavorite, thumbnail!!, isCherrypicOnly, itemList
            )
        }

        override fun newArray(size: Int): Array<CabinetProductValue?> {
            return arrayOfNulls(size)
        }
    }

}
