/*
 * Decodes an image file without premultiplied alpha, imports the bitmap as a native layer, and
 * inserts the resulting sticker at the head of the view model's list, selecting it. If native code
 * returns a box for the new layer, the canvas is updated to it. Points are then refreshed and the
 * file is deleted. Parcels carry the file and an optional item ID.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.nativeImportLayer
import java.io.File

class AddStickerWork(val path: File, val itemID: Long?) : PartyWork, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(path)
        // An int flag precedes the ID: 0 means null, and 1 means a long follows. createFromParcel
        // reads them in the same order.
        if (itemID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(itemID)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddStickerWork> {
        override fun createFromParcel(parcel: Parcel): AddStickerWork {
            return AddStickerWork(parcel.readSerializable() as File, if(parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<AddStickerWork?> {
            return arrayOfNulls(size)
        }
    }

    override fun work(viewModel: PartyUploadViewModel) {
        val option = BitmapFactory.Options()
        option.inPremultiplied = false
        val bitmap = BitmapFactory.decodeFile(path.path, option)
        val sticker = Sticker(nativeImportLayer(viewModel.address.value, bitmap), itemID, false, false, true)

        viewModel.stickers.add(0, sticker)
        viewModel.stickerIndex.value = 0
        nativeGetLayerBox(viewModel.address.value, sticker.address)?.let {
            viewModel.updateCanvas(it)
        }
        viewModel.updatePoints()
        try{
            path.delete()
        }catch (_:Exception) { }
    }


}
