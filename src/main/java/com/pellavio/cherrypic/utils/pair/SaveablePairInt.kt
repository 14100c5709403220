/*
 * Pairs an Int with a Parcelable so the pair can be written to a Parcel and rebuilt from it.
 */
package com.pellavio.cherrypic.utils.pair

import android.os.Parcel
import android.os.Parcelable

data class SaveablePairInt<U : Parcelable>(val first: Int, val second: U) : Parcelable {
    /**
     * Must read in the same order as writeToParcel: first the int, then the second value, which
     * the !! requires to be non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(SaveablePairInt::class.java.classLoader)!!
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(first)
        parcel.writeParcelable(second, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<SaveablePairInt<*>> {
        override fun createFromParcel(parcel: Parcel): SaveablePairInt<*> {
            return SaveablePairInt<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<SaveablePairInt<*>?> {
            return arrayOfNulls(size)
        }
    }
}
