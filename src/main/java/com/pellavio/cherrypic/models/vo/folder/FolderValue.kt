/*
 * Carries a folder's id and name between Android components as a Parcelable whose id may be null.
 * writeToParcel writes an int flag before the id, and CREATOR reads that flag first to decide
 * whether a long follows, so the field order in both places must stay in step.
 */
package com.pellavio.cherrypic.models.vo.folder

import android.os.Parcel
import android.os.Parcelable

data class FolderValue (
    override val folderId: Long?,
    override val folderName: String
) : Parcelable, FolderValueBase{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderValue> = object : Parcelable.Creator<FolderValue> {

            override fun createFromParcel(parcel: Parcel): FolderValue =
                FolderValue(
                    folderId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    folderName = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<FolderValue?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Presence flag precedes the optional id
            if(folderId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(folderId)
            }
            writeString(folderName)
        }
    }

}
