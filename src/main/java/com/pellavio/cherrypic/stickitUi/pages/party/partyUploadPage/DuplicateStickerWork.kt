/*
 * Copies the selected sticker into a new native layer placed at the front of the sticker list,
 * then redraws the region that the native duplicate reports. Nothing happens when there is no
 * selection or the source is locked. The work holds no state, so its parcel carries only a
 * placeholder int.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeCreateLayer
import com.pellavio.cherrypic.nativeDuplicateLayer

class DuplicateStickerWork :PartyWork,Parcelable{
    override fun work(viewModel: PartyUploadViewModel) {
        viewModel.stickerIndex.value?.let{ stickerIndex ->
            val source = viewModel.stickers[stickerIndex]
            if(source.lock){
                // This return inside the inline let leaves work itself, so no layer is created.
                return
            }
            val destination = Sticker(
                nativeCreateLayer(),
                source.itemID,
                source.fixed,
                source.lock,
                source.uploading
            )
            // Index 0 is the layer DrawPartyWork paints and erases on, so the copy becomes the
            // drawing target.
            viewModel.stickers.add(0, destination)
            nativeDuplicateLayer(
                viewModel.address.value,
                source.address,
                destination.address,
            )?.let {
                viewModel.updateCanvas(it)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Placeholder value that createFromParcel reads and discards, so both sides must stay in
        // step.
        parcel.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<DuplicateStickerWork> {
        override fun createFromParcel(parcel: Parcel): DuplicateStickerWork {
            parcel.readInt()
            return DuplicateStickerWork()
        }

        override fun newArray(size: Int): Array<DuplicateStickerWork?> {
            return arrayOfNulls(size)
        }

    }
}
