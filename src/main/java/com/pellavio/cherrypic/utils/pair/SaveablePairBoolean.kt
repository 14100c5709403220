/*
 * Pairs a flag with a Parcelable so the pair can be saved and restored through a Parcel.
 */
package com.pellavio.cherrypic.utils.pair

import android.os.Parcel
import android.os.Parcelable

data class SaveablePairBoolean<U : Parcelable>(val first: Boolean, val second: U) : Parcelable {
    /**
     * Reads in the same order as writeToParcel: first the flag as an int, where any nonzero value
     * means true, then the second value through this class's class loader; the !! requires that
     * value to be non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readParcelable(SaveablePairBoolean::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (first) 1 else 0)
        parcel.writeParcelable(second, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveablePairBoolean<*>> {
        override fun createFromParcel(parcel: Parcel): SaveablePairBoolean<*> {
            return SaveablePairBoolean<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<SaveablePairBoolean<*>?> {
            return arrayOfNulls(size)
        }
    }
}
