/*
 * Loads an image file as a new sticker layer at (x, y) and appends it to the view model's sticker
 * list. It then refreshes the canvas region the layer covers and deletes the source file. All five
 * fields go through a Parcel in a fixed order, with the nullable itemID carried behind a presence
 * flag.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.nativeLoadLayer

import java.io.File

class InsertStickerWork(
    val path: File,
    val x: Float,
    val y: Float,
    val fixed: Boolean,
    val itemID: Long?
) : PartyWork, Parcelable {
    override fun work(viewModel: PartyUploadViewModel) {
        val options = BitmapFactory.Options()
        // Decodes without premultiplying alpha, so the native loader receives straight colour
        // values.
        options.inPremultiplied = false
        val bitmap = BitmapFactory.decodeFile(path.path, options)
        val sticker = Sticker(nativeLoadLayer(bitmap, x, y, 0f, 1f, 1f), itemID, fixed, false, true)

        viewModel.stickers.add(sticker)

        val box = nativeGetLayerBox(viewModel.address.value!!, sticker.address)
        // A null box from the native layer skips the canvas refresh, but the sticker stays in the
        // list.
        if (box != null) {
            viewModel.updateCanvas(box)
        }
        try {
            path.delete()
        } catch (_: Exception) {}
    }

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        when(parcel.readInt() == 0) {
            true -> null
            false -> parcel.readLong()
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(path)
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeInt(if (fixed) 1 else 0)
        // Example: itemID 42 writes 1 then 42, while null writes only 0, which the Parcel
        // constructor reads back as null.
        when(itemID) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeLong(itemID)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsertStickerWork> {
        override fun createFromParcel(parcel: Parcel): InsertStickerWork {
            return InsertStickerWork(parcel)
        }

        override fun newArray(size: Int): Array<InsertStickerWork?> {
            return arrayOfNulls(size)
        }
    }
}
