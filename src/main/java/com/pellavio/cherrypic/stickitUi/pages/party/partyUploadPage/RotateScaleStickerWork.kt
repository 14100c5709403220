/*
 * Rotates and scales the selected sticker's native layer toward a location, then refreshes the
 * canvas and points from the result. Parcelize lets the work be written into a Parcel.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import android.os.Parcelable
import com.pellavio.cherrypic.nativeRotateScaleLayer
import kotlinx.parcelize.Parcelize

@Parcelize
class RotateScaleStickerWork(val location: PointF) : PartyWork, Parcelable {

    override fun work(viewModel: PartyUploadViewModel) {
        viewModel.stickerIndex.value?.let {
            // With no selection or a locked sticker, the layer is left untouched.
            if (viewModel.stickers[it].lock) return
            // On a null result, canvas and points are not updated.
            nativeRotateScaleLayer(
                viewModel.address.value,
                viewModel.stickers[it].address,
                location.x,
                location.y
            )?.let { canvas ->
                viewModel.updateCanvas(canvas)
                viewModel.updatePoints()
            }
        }
    }
}
