/*
 * Carries a package expiry date as text and an integer bonusDate through a Parcel. writeToParcel
 * writes the string and then the int, and the Parcel constructor reads them back in that order. A
 * null string read back throws at the assertion, because packageExpiryDate is non-null.
 */
package com.pellavio.cherrypic.models.vo.subscription

import android.os.Parcel
import android.os.Parcelable

data class CherryPlanReceiptValue(
        val packageExpiryDate: String,
        val bonusDate: Int
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageExpiryDate)
        parcel.writeInt(bonusDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CherryPlanReceiptValue> {
        override fun createFromParcel(parcel: Parcel): CherryPlanReceiptValue {
            return CherryPlanReceiptValue(parcel)
        }

        override fun newArray(size: Int): Array<CherryPlanReceiptValue?> {
            return arrayOfNulls(size)
        }
    }
}
