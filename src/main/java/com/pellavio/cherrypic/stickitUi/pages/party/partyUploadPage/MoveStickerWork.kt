/*
 * Drags the selected sticker to a point. The native move call takes the canvas and layer addresses
 * plus the coordinates and returns the affected box, which drives a partial canvas refresh
 * followed by updatePoints.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.nativeMoveLayer

class MoveStickerWork(val location: PointF) : PartyWork, Parcelable {
    override fun work(viewModel: PartyUploadViewModel) {
        // Nothing is refreshed when no sticker is selected, when the selected sticker is locked,
        // or when the native move returns a null box.
        val index = viewModel.stickerIndex.value ?: return
        if (viewModel.stickers[index].lock) return
        val box = nativeMoveLayer(viewModel.address.value!!, viewModel.stickers[index].address, location.x, location.y) ?: return
        viewModel.updateCanvas(box)
        viewModel.updatePoints()
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MoveStickerWork::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(location, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoveStickerWork> {
        override fun createFromParcel(parcel: Parcel): MoveStickerWork {
            return MoveStickerWork(parcel)
        }

        override fun newArray(size: Int): Array<MoveStickerWork?> {
            return arrayOfNulls(size)
        }
    }
}
