/*
 * Pairs a native layer handle with the sticker's fixed, lock and uploading flags, and carries them
 * through a Parcel. The handle is read for x and y on every access and passed to
 * nativeReleaseLayer by release.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeGetLayerX
import com.pellavio.cherrypic.nativeGetLayerY
import com.pellavio.cherrypic.nativeReleaseLayer

data class Sticker(val address: Long, val itemID: Long?, var fixed: Boolean, var lock:Boolean, var uploading:Boolean) : Parcelable {
    val x: Float get() = nativeGetLayerX(address)
    val y: Float get() = nativeGetLayerY(address)
    fun release() { nativeReleaseLayer(address) }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(address)
        // A 0/1 marker comes before itemID so that null survives the round trip. For example,
        // itemID 42 writes 1 and then 42, while null writes only 0.
        if (itemID == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(itemID) }
        dest.writeInt(if (fixed) 1 else 0)
        dest.writeInt(if (lock) 1 else 0)
        dest.writeInt(if (uploading) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Sticker> {
        /**
         * The reads must follow writeToParcel's order exactly: the address, the itemID marker and
         * its value, then the three flags. Any nonzero flag int reads back as true.
         */
        override fun createFromParcel(source: Parcel): Sticker = Sticker(
            source.readLong(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0
        )
        override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
}
