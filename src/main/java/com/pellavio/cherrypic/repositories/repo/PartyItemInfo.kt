package com.pellavio.cherrypic.repositories.repo

import android.os.Parcel
import android.os.Parcelable

data class PartyItemInfo(
    val x: Float,
    val y: Float,
    val itemID: Long?,
    val deletable: Boolean?,
    val imageUrl: String?
) : Parcelable {
    /**
     * Read order must match writeToParcel exactly: x, y, flag and itemID, flag and deletable, then
     * imageUrl.
     */
    companion object CREATOR : Parcelable.Creator<PartyItemInfo> {
        override fun createFromParcel(parcel: Parcel): PartyItemInfo {
            var x = parcel.readFloat()
            var y = parcel.readFloat()
            // A 0 flag means itemID was null and no long follows, so the long must not be read.
            val itemID = if (parcel.readInt() == 0) null else parcel.readLong()
            // After a non-zero flag, the next int holds the boolean as 1 or 0.
            val deletable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val imageUrl = parcel.readString()
            return PartyItemInfo(x, y, itemID, deletable, imageUrl)
        }

        override fun newArray(size: Int): Array<PartyItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)

        // Nullable fields are written as a presence int followed by the value, since Parcel has no
        // direct nullable long or boolean.
        if (itemID != null) {
            dest.writeInt(1)  // Write a flag to indicate the presence of itemID
            dest.writeLong(itemID)
        } else {
            dest.writeInt(0)  // Write a flag to indicate the absence of itemID
        }

        if (deletable != null) {
            dest.writeInt(1)  // Write a flag to indicate the presence of deletable
            dest.writeInt(if (deletable) 1 else 0)  // Write the boolean as an integer (1 for true, 0 for false)
        } else {
            dest.writeInt(0)  // Write a flag to indicate the absence of deletable
        }
        dest.writeString(imageUrl)

    }
}
