/*
 * Holds one sale entry as a parcelable value whose fields are written to and read from a Parcel in
 * one fixed order.
 */
package com.pellavio.cherrypic.models.vo.transaction.log

import android.os.Parcel
import android.os.Parcelable

data class SellLogValue(
    override val id: Long,
    val idText: String,
    val orderDate: String,
    val thumbnailImage: String,
    val exchanged: Boolean,
    val price: Int,
) : LogValueBase, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SellLogValue> {
            override fun createFromParcel(parcel: Parcel): SellLogValue {
                return SellLogValue(
                    id = parcel.readLong(),
                    idText = parcel.readString()!!,
                    orderDate = parcel.readString()!!,
                    thumbnailImage = parcel.readString()!!,
                    exchanged = parcel.readInt() != 0,
                    price = parcel.readInt(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SellLogValue>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(idText)
        parcel.writeString(orderDate)
        parcel.writeString(thumbnailImage)
        parcel.writeInt(if (exchanged) 1 else 0)
        parcel.writeInt(price)
    }
}
