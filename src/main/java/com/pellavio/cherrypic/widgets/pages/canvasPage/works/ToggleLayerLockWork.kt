/*
 * Inverts the lock flag of the layer at the current layer index. saveLayer stores it first with
 * every other field unchanged, then an undo record and the in-memory copy follow, and the lasso is
 * cleared. Any exception shows a short toast instead.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ToggleLayerLockRecord

class ToggleLayerLockWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        try {
            // An out-of-range index throws here, so nothing is saved and the toast is shown.
            val layer = canvasViewModel.layers[canvasViewModel.layerIndex.value]

            canvasViewModel.saveLayer(
                canvasViewModel.paperPath,
                layer.name,
                layer.opacity,
                layer.hidden,
                !layer.lock,
                layer.itemInfo,
                layer.version
            )

            // Must run before setLasso(null) so the record captures the current lasso path.
            canvasViewModel.makeRecord(ToggleLayerLockRecord(canvasViewModel.lassoPath))
            canvasViewModel.layers[canvasViewModel.layerIndex.value] = layer.copy(
                lock = !layer.lock
            )

            canvasViewModel.setLasso(null)
        } catch (e: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_toggle_lock_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads and discards, as the work holds no state.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ToggleLayerLockWork> {
        override fun createFromParcel(source: Parcel): ToggleLayerLockWork {
            source.readInt()
            return ToggleLayerLockWork()
        }

        override fun newArray(size: Int): Array<ToggleLayerLockWork?> {
            return arrayOfNulls(size)
        }
    }
}
