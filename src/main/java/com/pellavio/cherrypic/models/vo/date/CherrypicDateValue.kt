/*
 * Holds a calendar date as year, month and day and makes it Parcelable for passing between Android
 * components; the three ints are written and read back in the same order.
 */
package com.pellavio.cherrypic.models.vo.date

import android.os.Parcel
import android.os.Parcelable

data class CherrypicDateValue(
    val year: Int,
    val month: Int,
    val day: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The write order must match the Parcel constructor: year, month, then day.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CherrypicDateValue> {
            override fun createFromParcel(parcel: Parcel): CherrypicDateValue {
                return CherrypicDateValue(parcel)
            }

            override fun newArray(size: Int): Array<CherrypicDateValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
