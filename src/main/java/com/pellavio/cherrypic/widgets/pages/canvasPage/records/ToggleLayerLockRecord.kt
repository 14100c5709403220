/*
 * Records a lock toggle for undo and redo, and parcels only an optional lasso file path. Both
 * directions flip the lock of the layer that is selected when they run. That layer is taken from
 * layerIndex.value rather than stored in the record, so the selection must still point at the same
 * layer. undo reloads the saved lasso before toggling; redo toggles and installs no lasso.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class ToggleLayerLockRecord(private val oldLassoPath: File?) : Record, Parcelable {
    constructor(parcel: Parcel) : this(
        oldLassoPath = parcel.readSerializable() as File?
    )

    /**
     * Only the undo side owns a file, so clearing a future record deletes nothing.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (!isFuture) {
            try {
                oldLassoPath?.delete()
            } catch (_: Exception) {
            }
        }
    }

    private fun toggleLock(lasso: Lasso?, canvasViewModel: CanvasViewModel): Boolean {
        return try {
            val layer = canvasViewModel.layers[canvasViewModel.layerIndex.value]
            val newLock = !(layer.lock)
            // The layer is saved with its current hidden value and the flipped lock, and its other
            // properties stay as they are.
            canvasViewModel.saveLayer(
                paperPath = canvasViewModel.paperPath,
                name = layer.name,
                opacity = layer.opacity,
                hidden = layer.hidden,
                lock = newLock,
                itemInfo = layer.itemInfo,
                version = layer.version
            )
            canvasViewModel.layers[canvasViewModel.layerIndex.value] = layer.copy(lock = newLock)
            canvasViewModel.setLasso(lasso)
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_toggle_lock_error,
                Toast.LENGTH_SHORT
            ).show()
            // setLasso is the last call that can throw, so on failure the view model has not taken
            // the lasso and it is released here; with a null lasso nothing happens.
            lasso?.release()
            false
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        val oldLasso = oldLassoPath?.let {
            try {
                canvasViewModel.loadLasso(oldLassoPath)
            } catch (_: Exception) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_lasso_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                // Returning here skips toggleLock, so the layer's lock is unchanged when the lasso
                // cannot be loaded.
                return false
            }
        }
        return toggleLock(lasso = oldLasso, canvasViewModel = canvasViewModel)
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return toggleLock(lasso = null, canvasViewModel = canvasViewModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(oldLassoPath)
    }

    companion object CREATOR : Parcelable.Creator<ToggleLayerLockRecord> {
        override fun createFromParcel(parcel: Parcel): ToggleLayerLockRecord {
            return ToggleLayerLockRecord(parcel)
        }

        override fun newArray(size: Int): Array<ToggleLayerLockRecord?> {
            return arrayOfNulls(size)
        }
    }
}
