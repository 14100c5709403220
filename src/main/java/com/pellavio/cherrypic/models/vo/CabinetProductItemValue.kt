/*
 * Parcelable value holding one cabinet item's id, exclusive flag and thumbnail, written and read
 * by hand in a fixed field order.
 */
package com.pellavio.cherrypic.models.vo

import android.os.Parcel
import android.os.Parcelable

data class CabinetProductItemValue(
    val itemId: Long,
    val isCherrypicOnly: Boolean,
    val thumbnail: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly; the Boolean travels as an Int, 1
     * for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
        dest.writeInt(if (isCherrypicOnly) 1 else 0)
        dest.writeString(thumbnail)
    }

    companion object CREATOR : Parcelable.Creator<CabinetProductItemValue> {
        override fun createFromParcel(parcel: Parcel): CabinetProductItemValue {
            return CabinetProductItemValue(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CabinetProductItemValue?> {
            return arrayOfNulls(size)
        }
    }
}
