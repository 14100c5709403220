/*
 * Wraps an optional list of NoteFolderValue so it can pass through a Parcel. writeToParcel writes
 * a presence flag, then the size and each element; the private Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class NoteFolderData(
    val fileNames: List<NoteFolderValue>?
) : Parcelable {
    /**
     * A 0 flag restores null, so an empty list and null stay distinct.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else {
            val size = parcel.readInt()
            ArrayList<NoteFolderValue>(size).apply {
                repeat(size){
                    add(NoteFolderValue.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fileNames == null) parcel.writeInt(0)
        else {
            // Example: two folders write 1, then 2, then each element's own fields.
            parcel.writeInt(1)
            parcel.writeInt(fileNames.size)
            fileNames.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteFolderData> {
            override fun createFromParcel(source: Parcel): NoteFolderData {
                return NoteFolderData(source)
            }

            override fun newArray(size: Int): Array<NoteFolderData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
