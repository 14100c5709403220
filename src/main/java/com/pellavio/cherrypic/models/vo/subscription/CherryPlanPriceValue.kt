/*
 * Holds an original price and a sale price as two integers and lets them travel in a Parcel. The
 * Parcel constructor reads the two ints in the order writeToParcel writes them, so swapping either
 * side would silently exchange the two prices.
 */
package com.pellavio.cherrypic.models.vo.subscription

import android.os.Parcel
import android.os.Parcelable

data class CherryPlanPriceValue(
        val originalPrice: Int,
        val salePrice: Int
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(originalPrice)
        parcel.writeInt(salePrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CherryPlanPriceValue> {
        override fun createFromParcel(parcel: Parcel): CherryPlanPriceValue {
            return CherryPlanPriceValue(parcel)
        }

        override fun newArray(size: Int): Array<CherryPlanPriceValue?> {
            return arrayOfNulls(size)
        }
    }
}
