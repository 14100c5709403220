/*
 * Describes one calendar month with its first weekday, day count and display names, and makes it
 * Parcelable. The enum travels as its name and is rebuilt with valueOf. The writer and the Parcel
 * constructor must therefore keep the same six-field order.
 */
package com.pellavio.cherrypic.models.vo.date

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypeDayOfWeek

data class CherrypicMonthValue(
    val year: Int,    // 년
    val month: Int,    // 월
    val firstDayOfWeek: ETypeDayOfWeek,  // 1일의 요일
    val dateCount: Int,  // 해당 월의 일수
    val monthName: String,  // 한국어 기준 8월
    val yearMonthName: String // 한국어 기준 2022년 8월
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. A !! throws if a string
     * slot holds null. valueOf throws if the stored name matches no ETypeDayOfWeek constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        ETypeDayOfWeek.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeString(firstDayOfWeek.name)
        parcel.writeInt(dateCount)
        parcel.writeString(monthName)
        parcel.writeString(yearMonthName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CherrypicMonthValue> {
            override fun createFromParcel(parcel: Parcel): CherrypicMonthValue {
                return CherrypicMonthValue(parcel)
            }

            override fun newArray(size: Int): Array<CherrypicMonthValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
