/*
 * Carries a folder's id, name and code across Android parcels. A presence flag is written before
 * the nullable id so that a null id can be restored. writeToParcel and CREATOR must keep the same
 * field order: the flag, then the id if present, then the name and the code.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.models.vo.folder.FolderValueBase

data class NoteFolderValue(
    override val folderId: Long?,
    override val folderName: String,
    val folderCode: String,
): FolderValueBase, Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 1 followed by the long marks a present id, and a 0 alone marks null. For
        // example, a null id writes only 0, so createFromParcel reads no long before the name.
        folderId?.let {
            parcel.writeInt(1)
            parcel.writeLong(folderId)
        } ?:run {
            parcel.writeInt(0)
        }

        parcel.writeString(folderName)
        parcel.writeString(folderCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteFolderValue> = object : Parcelable.Creator<NoteFolderValue> {
            override fun createFromParcel(parcel: Parcel) = NoteFolderValue(
                folderId = if(parcel.readInt() == 0) null else parcel.readLong(),
                folderName = parcel.readString()!!,
                folderCode = parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<NoteFolderValue>(size)
        }
    }
}
