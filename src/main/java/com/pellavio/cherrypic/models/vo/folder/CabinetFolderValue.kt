/*
 * Carries a folder's id and name between Android components as a Parcelable whose id, unlike
 * FolderValue's, is never null. writeToParcel writes the long id and then the name, and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package com.pellavio.cherrypic.models.vo.folder

import android.os.Parcel
import android.os.Parcelable

data class CabinetFolderValue(
    override val folderId: Long,
    override val folderName: String,
) : Parcelable, FolderValueBase {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CabinetFolderValue> = object : Parcelable.Creator<CabinetFolderValue> {

            override fun createFromParcel(parcel: Parcel): CabinetFolderValue =
                CabinetFolderValue(
                    folderId = parcel.readLong(),
                    folderName = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<CabinetFolderValue?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(folderId)
            writeString(folderName)
        }
    }
}
