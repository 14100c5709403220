/*
 * Pairs a Long with an optional Parcelable so the pair can make a round trip through a Parcel.
 */
package com.pellavio.cherrypic.utils.pair

import android.os.Parcel
import android.os.Parcelable

data class SaveablePairLong<U : Parcelable>(val first: Long, val second: U?) : Parcelable {
    /**
     * Reads the long and then the second value, in the same order as writeToParcel; unlike the
     * other pairs, the second value may be null, and no !! is applied.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(SaveablePairLong::class.java.classLoader)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(first)
        parcel.writeParcelable(second, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveablePairLong<*>> {
        override fun createFromParcel(parcel: Parcel): SaveablePairLong<*> {
            return SaveablePairLong<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<SaveablePairLong<*>?> {
            return arrayOfNulls(size)
        }
    }
}
