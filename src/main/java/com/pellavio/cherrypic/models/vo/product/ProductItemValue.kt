/*
 * A single product item, an id and a thumbnail string, that parcels itself as a long followed by a
 * string. LimitedProduct writes and reads these inline through writeToParcel and CREATOR.
 */
package com.pellavio.cherrypic.models.vo.product

import android.os.Parcel
import android.os.Parcelable

data class ProductItemValue(
    val itemId: Long,
    val itemThumbnail: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(itemId)
            writeString(itemThumbnail)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductItemValue> {
        /**
         * The thumbnail read uses !!, so a null string in the parcel throws instead of giving an
         * item.
         */
        override fun createFromParcel(parcel: Parcel): ProductItemValue {
            return parcel.run {
                ProductItemValue(
                    itemId = readLong(),
                    itemThumbnail = readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<ProductItemValue?> {
            return arrayOfNulls(size)
        }
    }
}
