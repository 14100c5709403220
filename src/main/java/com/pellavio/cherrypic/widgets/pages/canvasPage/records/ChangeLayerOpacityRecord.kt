/*
 * Undo and redo entry for an opacity change, holding both opacity values and the paper version
 * files from before and after. Both directions call changeLayerOpacity, which saves the layer at
 * layerIndex with the chosen opacity, updates the in-memory layer, reloads the paper version and
 * redraws from the native layer box. The layer is whichever one is selected when undo or redo
 * runs, because no index is stored. Errors show a toast and return false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcelable
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

import kotlinx.parcelize.Parcelize

import java.io.File

@Parcelize
class ChangeLayerOpacityRecord(
    private val oldOpacity: Float,
    private val newOpacity: Float,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        return changeLayerOpacity(oldOpacity, oldPaperVersion.name, canvasViewModel)
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return changeLayerOpacity(newOpacity, newPaperVersion.name, canvasViewModel)
    }

    private fun changeLayerOpacity(opacity: Float, paperTitle: String, canvasViewModel: CanvasViewModel): Boolean {
        return try {
            // The index is read when undo or redo runs, not when the record was made. An index out
            // of range throws and ends in the toast.
            val index = canvasViewModel.layerIndex.value
            val layer = canvasViewModel.layers[index]
            // The layer is saved with only its opacity replaced. The list entry changes after the
            // save, so a throw here leaves the in-memory opacity as it was.
            canvasViewModel.saveLayer(canvasViewModel.paperPath, layer.name, opacity, layer.hidden, layer.lock, layer.itemInfo, layer.version)
            canvasViewModel.layers[index].opacity = opacity
            val layerTitles = canvasViewModel.layers.map { it.name }
            canvasViewModel.loadPaperVersion(paperTitle, layerTitles)
            // A null box skips the redraw but still returns true.
            val bit = nativeGetLayerBox(canvasViewModel.address.value, layer.address)
            if (bit != null) {
                canvasViewModel.updateCanvas(bit)
            }

            true



        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_opacity_error, Toast.LENGTH_SHORT).show()
            false
        }
    }

    // Deletes the paper version of the side (new or old) that is being dropped from the history
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        // Only one paper version file is deleted, and a throw is ignored.
        try {
            if (isFuture) {
                newPaperVersion.delete()
            } else {
                oldPaperVersion.delete()
            }
        } catch (_: Exception) { }
    }
}
