package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable

sealed class UserCalendarMonthDateValue : Parcelable {
    object Empty : UserCalendarMonthDateValue() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                // Consumes the placeholder int from writeToParcel so the parcel position stays
                // aligned for later reads; its value is ignored and the singleton is returned.
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one placeholder int so Empty takes up a slot in the parcel, matching the
            // single read in createFromParcel.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    data class Date(
        val year: Int,
        val month: Int,
        val date: Int,
        val thumbnailUrl: String,
        val isMultiPost: Boolean
    ) : UserCalendarMonthDateValue() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Date> {
                override fun createFromParcel(parcel: Parcel): Date {
                    return Date(
                        year = parcel.readInt(),
                        month = parcel.readInt(),
                        date = parcel.readInt(),
                        thumbnailUrl = parcel.readString()!!,
                        isMultiPost = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Date?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(year)
            out.writeInt(month)
            out.writeInt(date)
            out.writeString(thumbnailUrl)
            out.writeInt(if (isMultiPost) 1 else 0)
        }

        override fun describeContents(): Int = 0
    }
}
