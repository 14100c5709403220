/*
 * Packs an image folder's name, image count and thumbnail Uri into a Parcel, and CREATOR rebuilds
 * the value from it on the receiving side. The Parcel constructor must read the fields in the
 * order writeToParcel writes them: name, count, then Uri.
 */
package com.pellavio.cherrypic.models.vo.imagePicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageFolderValue(
    val folderName: String,
    val count: Int,
    val thumbnailUri: Uri
) : Parcelable {
    /**
     * Both the name and the Uri are unwrapped with !!, so a Parcel that holds a null for either
     * makes this constructor throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(ImageFolderValue::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        parcel.writeInt(count)
        parcel.writeParcelable(thumbnailUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageFolderValue> {
        override fun createFromParcel(parcel: Parcel): ImageFolderValue {
            return ImageFolderValue(parcel)
        }

        override fun newArray(size: Int): Array<ImageFolderValue?> {
            return arrayOfNulls(size)
        }
    }

}
