/*
 * Ends a transform gesture on the selected sticker by passing its layer address to the native end
 * call. It does nothing when no sticker is selected or when the selected one is locked.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.nativeEndTransformLayer

class EndTransformStickerWork() : PartyWork, Parcelable {
    override fun work(viewModel: PartyUploadViewModel) {
        val index = viewModel.stickerIndex.value ?: return
        if (viewModel.stickers[index].lock) return
        nativeEndTransformLayer(viewModel.stickers[index].address)
    }

    constructor(parcel: Parcel) : this() {
        // Reads back the placeholder int 1 written by writeToParcel and discards it, keeping the
        // read and write sides in step.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndTransformStickerWork> {
        override fun createFromParcel(parcel: Parcel): EndTransformStickerWork {
            return EndTransformStickerWork(parcel)
        }

        override fun newArray(size: Int): Array<EndTransformStickerWork?> {
            return arrayOfNulls(size)
        }
    }
}
