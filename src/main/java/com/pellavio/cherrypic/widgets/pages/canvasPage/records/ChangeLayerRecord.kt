/*
 * Undo and redo entry for a layer content edit, storing an optional layer version file and a paper
 * version file for each side. undo and redo pass their side to change. change loads the layer
 * version, redraws the canvas with the returned box, then reloads the paper version against the
 * current layer names. A failure shows a toast and returns false. clear removes one side's files.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcelable
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

import kotlinx.parcelize.Parcelize

import java.io.File

@Parcelize
class ChangeLayerRecord(
    private val oldLayerVersion: File?,
    private val newLayerVersion: File?,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        return change(oldLayerVersion, oldPaperVersion, canvasViewModel)
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return change(newLayerVersion, newPaperVersion, canvasViewModel)
    }

    fun change(layerVersion: File?, paperVersion: File, canvasViewModel: CanvasViewModel) : Boolean {
        return try {

            // A null layerVersion passes a null name. A null box is turned into an exception, so
            // it ends in the toast like any throw.
            val box = canvasViewModel.loadLayerVersion(layerVersion?.name)
                ?: throw Exception()
            canvasViewModel.updateCanvas(box)
            val paperTitle = paperVersion.name
            // The names are read after the layer version is loaded, so the paper version sees the
            // layers as they are now.
            val layerNames = canvasViewModel.layers.map { it.name }
            canvasViewModel.loadPaperVersion(paperTitle, layerNames)
            true
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_load_error, Toast.LENGTH_SHORT).show()
            // Nothing is undone here. If the paper load throws after updateCanvas, the canvas
            // still shows the new box.
            false
        }
    }

    // Deletes the files of the side (new or old) that is being dropped from the history
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            // Each delete has its own try, so the paper version is still removed if the layer
            // delete throws. File.delete reports a missing file by returning false, and that
            // result is ignored.
            try {
                newLayerVersion?.delete()
            } catch (_: Exception) {}
            try {
                newPaperVersion.delete()
            } catch (_: Exception) {}
        } else {
            try {
                oldLayerVersion?.delete()
            } catch (_: Exception) {}
            try {
                oldPaperVersion.delete()
            } catch (_: Exception) {}
        }
    }

}
