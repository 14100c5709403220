/*
 * Records a hide/unhide of one layer so the canvas undo history can reverse and replay it. undo
 * reloads an optional saved lasso, then flips the layer's hidden flag and loads the older paper
 * version. redo flips the flag again and loads the newer version with no lasso. Both paths go
 * through toggleHidden, which flips the flag relative to the layer's current state, so undo and
 * redo must alternate. The record is saved and restored through a Parcel, and clear deletes the
 * files that the discarded direction would have loaded.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class ToggleLayerHiddenRecord(
    private val oldLassoPath: File?,
    private val layerIndex: Int,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other assigns the files to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        oldLassoPath = parcel.readSerializable() as File?,
        layerIndex = parcel.readInt(),
        oldPaperVersion = parcel.readSerializable() as File,
        newPaperVersion = parcel.readSerializable() as File
    )

    /**
     * With isFuture true, only the file that redo loads is deleted; otherwise the lasso and paper
     * files used by undo are deleted. An exception from each delete is swallowed so the later
     * deletes still run.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            try {
                newPaperVersion.delete()
            } catch (_: Exception) {
            }
        } else {
            try {
                oldLassoPath?.delete()
            } catch (_: Exception) {
            }
            try {
                oldPaperVersion.delete()
            } catch (_: Exception) {
            }
        }
    }

    private fun toggleHidden(
        paperVersion: String,
        lasso: Lasso?,
        canvasViewModel: CanvasViewModel
    ): Boolean {
        var lassoInstalled = false
        return try {
            val layer = canvasViewModel.layers[layerIndex]
            val newHidden = !(layer.hidden)
            // The layer is persisted first, so if saveLayer throws, the in-memory layer list is
            // left unchanged.
            canvasViewModel.saveLayer(
                paperPath = canvasViewModel.paperPath,
                name = layer.name,
                opacity = layer.opacity,
                hidden = newHidden,
                lock = layer.lock,
                itemInfo = layer.itemInfo,
                version = layer.version
            )
            canvasViewModel.layers[layerIndex] = layer.copy(hidden = newHidden)
            canvasViewModel.setLasso(lasso)
            // From here on the view model holds the lasso, so the catch block must not release it.
            lassoInstalled = true
            canvasViewModel.loadPaperVersion(paperVersion, canvasViewModel.layers.map { it.name })
            val layerBox = nativeGetLayerBox(
                canvasViewModel.address.value, layer.address
            )
            // A null box from the native call skips the canvas refresh but still counts as
            // success.
            layerBox?.let {
                canvasViewModel.updateCanvas(it)
            }
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_hidden_error,
                Toast.LENGTH_SHORT
            ).show()
            // On failure the lasso passed in is released here only if it was not yet installed on
            // the view model.
            if (!lassoInstalled) lasso?.release()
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
                // This fails before any layer change, so a lasso load error leaves the layer and
                // the paper untouched.
                return false
            }
        }
        return toggleHidden(
            paperVersion = oldPaperVersion.name,
            lasso = oldLasso,
            canvasViewModel = canvasViewModel
        )
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return toggleHidden(
            paperVersion = newPaperVersion.name,
            lasso = null,
            canvasViewModel = canvasViewModel
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(oldLassoPath)
        parcel.writeInt(layerIndex)
        parcel.writeSerializable(oldPaperVersion)
        parcel.writeSerializable(newPaperVersion)
    }

    companion object CREATOR : Parcelable.Creator<ToggleLayerHiddenRecord> {
        override fun createFromParcel(parcel: Parcel): ToggleLayerHiddenRecord {
            return ToggleLayerHiddenRecord(parcel)
        }

        override fun newArray(size: Int): Array<ToggleLayerHiddenRecord?> {
            return arrayOfNulls(size)
        }
    }
}
