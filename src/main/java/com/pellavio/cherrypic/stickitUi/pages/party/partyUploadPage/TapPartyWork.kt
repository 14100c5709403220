/*
 * Handles a tap on the upload canvas. Outside Default page mode the tap is ignored, and an open
 * popup is only dismissed. Otherwise the native code hit-tests the sticker layers. A hit moves
 * that sticker to the front of viewModel.stickers and selects it. A miss clears the selection, or
 * switches to Background mode if nothing was selected. The tap location is the only state, and it
 * travels through the Parcel.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeCheckTap
import com.pellavio.cherrypic.nativeGetLayerBox

class TapPartyWork(val location: PointF) : PartyWork, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, flags)
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<TapPartyWork> {
        override fun createFromParcel(source: Parcel): TapPartyWork {
            return TapPartyWork(
                source.readParcelable(TapPartyWork::class.java.classLoader)!!
            )
        }
        override fun newArray(size: Int): Array<TapPartyWork?> = arrayOfNulls(size)
    }

    override fun work(viewModel: PartyUploadViewModel) {
        if (viewModel.pageMode.value != PartyUploadPageMode.Default) return
        if (viewModel.popupMode.value != null) viewModel.popupMode.value = null
        else {
            // The layer addresses are passed in list order, so the returned index points into
            // viewModel.stickers. A negative value means no layer was hit.
            val index = nativeCheckTap(viewModel.address.value!!, viewModel.stickers.map { it.address }.toLongArray(), location.x, location.y)
            if (index >= 0) {
                // Move the tapped sticker to the front of the list and select it
                val active = viewModel.stickers.removeAt(index)
                viewModel.stickers.add(0, active)
                // After the move, the tapped sticker sits at position 0. For example, a hit at
                // index 2 of [A, B, C] gives [C, A, B] and selects C.
                viewModel.stickerIndex.value = 0
                nativeGetLayerBox(viewModel.address.value!!, active.address)?.let { viewModel.updateCanvas(it) }
                viewModel.updatePoints()
            } else if (viewModel.stickerIndex.value != null) {
                viewModel.stickerIndex.value = null
                viewModel.updatePoints()
            } else viewModel.pageMode.value = PartyUploadPageMode.Background
        }
    }
}
