/*
 * Post modes, parcelled by name and restored with valueOf.
 */
package com.pellavio.cherrypic.data.enumData.status

import android.os.Parcel
import android.os.Parcelable

enum class EStatusPostMode: Parcelable {
    PRODUCT,
    ALL;

    /**
     * Named CREATOR so the class gets the static CREATOR field that Android looks up; a null or
     * unknown name read back throws.
     */
    companion object CREATOR : Parcelable.Creator<EStatusPostMode> {
        override fun createFromParcel(parcel: Parcel): EStatusPostMode {
            return valueOf(parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<EStatusPostMode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(name)
    }
}
