/*
 * Flips the hidden flag of one layer. It saves the layer with the flipped flag and asks native
 * code for the layer's box. Only when a box comes back does it record the change, save a new paper
 * version, update the in-memory draft, clear the lasso and redraw. Any exception, including an
 * out-of-range layerIndex, ends in an error toast.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ToggleLayerHiddenRecord

class ToggleLayerHiddenWork(
    val layerIndex: Int
) : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        // This is read before saveLayer and the lasso reset, so the record keeps the path in
        // effect when the work began.
        val prevLassoPath = canvasViewModel.lassoPath

        try {
            val layerDraft = canvasViewModel.layers[layerIndex]
            canvasViewModel.saveLayer(
                canvasViewModel.paperPath,
                layerDraft.name,
                layerDraft.opacity,
                !layerDraft.hidden,
                layerDraft.lock,
                layerDraft.itemInfo,
                layerDraft.version
            )
            val layerBox = nativeGetLayerBox(
                canvasViewModel.address.value,
                layerDraft.address
            )

            // When the box is null, the layer is already saved with the flipped flag, but no
            // record is made and the list keeps the old draft.
            layerBox?.let {
                val prevLayerIndex = layerIndex
                val prevVersion = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                    .path(canvasViewModel.canvasPath)
                val nextVersion = canvasViewModel.savePaperVersion(
                    canvasViewModel.layers.map { it.name }
                )

                canvasViewModel.makeRecord(
                    ToggleLayerHiddenRecord(
                        prevLassoPath,
                        prevLayerIndex,
                        prevVersion,
                        nextVersion
                    )
                )
                // Replaces the draft with a copy rather than changing it, flipping hidden to match
                // what saveLayer wrote.
                canvasViewModel.layers[layerIndex] = layerDraft.copy(hidden = !layerDraft.hidden)
                canvasViewModel.setLasso(null)
                canvasViewModel.updateCanvas(it)
            }
        } catch (e: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_hidden_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layerIndex)
    }

    companion object CREATOR : Parcelable.Creator<ToggleLayerHiddenWork> {
        override fun createFromParcel(parcel: Parcel): ToggleLayerHiddenWork {
            return ToggleLayerHiddenWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ToggleLayerHiddenWork?> {
            return arrayOfNulls(size)
        }
    }
}
