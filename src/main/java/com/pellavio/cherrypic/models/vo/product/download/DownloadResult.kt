/*
 * Models a download's outcome as either a Success, holding two integer counts and a list of file
 * Uris, or a Fail, holding a reason string, and lets each travel in a Parcel. Each subtype's
 * Parcel constructor reads its fields in the same order its writeToParcel writes them, so the two
 * must change together.
 */
package com.pellavio.cherrypic.models.vo.product.download

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * No tag for the subtype is written into the Parcel, so a parcel holding one of these must be read
 * back with that same subtype's CREATOR.
 */
sealed class DownloadResult(): Parcelable {
    data class Success(
        val success: Int,
        val cherrypicOnly: Int,
        val fileList: ArrayList<Uri>,
    ): DownloadResult() {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            // element count followed by each Uri
            parcel.readInt().let { size ->
                ArrayList<Uri>(size).apply {
                    repeat(size) {
                        // A null entry in the stream throws here, so fileList never holds null
                        // after reading.
                        add(parcel.readParcelable<Uri>(Success::class.java.classLoader)!!)
                    }
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(success)
            parcel.writeInt(cherrypicOnly)
            // This size prefix tells the reading constructor how many Uris follow; an empty list
            // writes just 0 and reads back as an empty list.
            parcel.writeInt(fileList.size)
            for (uri in fileList) {
                parcel.writeParcelable(uri, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                return Success(parcel)
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Fail(val reason: String): DownloadResult() {
        /**
         * A null string read back throws at the assertion, since reason is non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reason)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Fail> {
            override fun createFromParcel(parcel: Parcel): Fail {
                return Fail(parcel)
            }

            override fun newArray(size: Int): Array<Fail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
