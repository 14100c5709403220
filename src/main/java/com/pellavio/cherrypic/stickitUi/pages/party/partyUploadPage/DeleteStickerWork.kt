/*
 * Removes one sticker layer by its list index and skips fixed or locked stickers. It then clears
 * the selection, redraws the area the layer covered, refreshes points and releases the layer. Only
 * the index is parceled.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeGetLayerBox

class DeleteStickerWork(val stickerIndex:Int):PartyWork,Parcelable{
    override fun work(viewModel: PartyUploadViewModel) {
        // An index outside stickers throws here, because nothing checks the bounds first.
        val sticker = viewModel.stickers[stickerIndex]
        if(sticker.fixed||sticker.lock){
            return
        }
        // Cleared before removal because removal shifts later indices, so a kept selection could
        // name a different sticker.
        viewModel.stickerIndex.value = null
        val removedSticker = viewModel.stickers.removeAt(stickerIndex)
        val box = nativeGetLayerBox(
            viewModel.address.value,
            removedSticker.address,
        )
        box?.let { viewModel.updateCanvas(it) }
        viewModel.updatePoints()
        // Release comes last, after the box query that still reads this sticker's address.
        removedSticker.release()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stickerIndex)
    }

    companion object CREATOR: Parcelable.Creator<DeleteStickerWork>{
        override fun createFromParcel(parcel: Parcel): DeleteStickerWork {
            return DeleteStickerWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<DeleteStickerWork?> {
            return arrayOfNulls(size)
        }
    }
}
