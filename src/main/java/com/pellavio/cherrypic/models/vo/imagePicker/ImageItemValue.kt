/*
 * Carries one image's Uri, folder name and optional dateTime through a Parcel, and CREATOR reads
 * them back in the order writeToParcel wrote them.
 */
package com.pellavio.cherrypic.models.vo.imagePicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageItemValue(
    val uri: Uri,
    val folderName: String,
    val dateTime: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImageItemValue::class.java.classLoader)!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(folderName)
        // writeLong cannot take null, so an int flag goes first. For example, null writes only 0,
        // while 42 writes 1 and then 42.
        if (dateTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(dateTime)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageItemValue> {
        override fun createFromParcel(parcel: Parcel): ImageItemValue {
            return ImageItemValue(parcel)
        }

        override fun newArray(size: Int): Array<ImageItemValue?> {
            return arrayOfNulls(size)
        }
    }
}
