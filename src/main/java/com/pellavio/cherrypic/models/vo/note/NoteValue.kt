/*
 * Holds a note id, its folder and a list of thumbnail files, and moves them through a Parcel via
 * CREATOR. Each File is written with Java serialization. The list is written as a count followed
 * by that many entries.
 */
package com.pellavio.cherrypic.models.vo.note

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class NoteValue(
    val noteId: Long,
    val noteFolder: File,
    val noteThumbnail: List<File>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readSerializable() as File,
        mutableListOf<File>().apply {
            // The count written by writeToParcel says how many File entries follow. A count of 0
            // leaves the list empty.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readSerializable() as File)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(noteId)
        parcel.writeSerializable(noteFolder)
        // The size has to come before the entries so the reading constructor knows where the list
        // ends. For example, two thumbnails write 2 and then two Files.
        parcel.writeInt(noteThumbnail.size)
        noteThumbnail.forEach {
            parcel.writeSerializable(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoteValue> {
        override fun createFromParcel(parcel: Parcel): NoteValue {
            return NoteValue(parcel)
        }

        override fun newArray(size: Int): Array<NoteValue?> {
            return arrayOfNulls(size)
        }
    }
}
