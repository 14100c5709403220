/*
 * Undo and redo entry that moves the canvas between two saved lasso states, each made of an
 * optional lasso file, an optional layer version file and a paper version file. undo hands the old
 * set to change and redo hands it the new set. change loads the lasso, then the layer version,
 * installs the lasso, redraws the canvas with the loaded box and reloads the paper version. Any
 * failure shows a toast and returns false. clear deletes one side's files once that side leaves
 * the history.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcelable
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

import kotlinx.parcelize.Parcelize

import java.io.File

/**
 * Parcelize builds the Parcelable code from the six constructor properties, so these files are the
 * record's whole saved state.
 */
@Parcelize
class ChangeLassoRecord (
    private val oldLassoPath: File?,
    private val newLassoPath: File?,
    private val oldLayerVersion: File?,
    private val newLayerVersion: File?,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
): Record, Parcelable {
    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        return change(oldLassoPath, oldLayerVersion, oldPaperVersion, canvasViewModel)
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return change(newLassoPath, newLayerVersion, newPaperVersion, canvasViewModel)
    }

    // Deletes the files of the side (new or old) that is being dropped from the history
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            // Each delete has its own try, so a throw on one file still lets the others be
            // removed.
            try {
                newLassoPath?.delete()
            } catch (_: Exception) { }
            try {
                newLayerVersion?.delete()
            } catch (_: Exception) {}
            try {
                newPaperVersion.delete()
            } catch (_: Exception) { }
        } else {
            try {
                oldLassoPath?.delete()
            } catch (_: Exception) { }
            try {
                oldLayerVersion?.delete()
            } catch (_: Exception) {}
            try {
                oldPaperVersion.delete()
            } catch (_: Exception) { }

        }
    }

    /**
     * Returns true only when the layer version and paper version both load. A null lassoPath
     * installs no lasso, so setLasso receives null.
     */
    fun change(lassoPath: File?, layerVersion: File?, paperVersion: File, canvasViewModel: CanvasViewModel) : Boolean {
        // The lasso loads before the view model is touched, so if it fails the method returns
        // false with the canvas unchanged.
        val lasso = try {
            if (lassoPath != null) {
                canvasViewModel.loadLasso(lassoPath)
            } else {
                null
            }
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_load_error, Toast.LENGTH_SHORT).show()
            return false
        }

        var lassoSet = false
        return try {

            // A null layerVersion passes a null name. A null result becomes an exception, so it
            // takes the same toast-and-false path as a throw.
            val box = canvasViewModel.loadLayerVersion(layerVersion?.name)
                ?: throw Exception("Failed to load layer version")
            canvasViewModel.setLasso(lasso)
            // This is set right after setLasso, so a throw from updateCanvas or the paper load
            // skips the release in the catch.
            lassoSet = true
            canvasViewModel.updateCanvas(box)
            val paperTitle = paperVersion.name
            // The names are read after the layer version is applied, so the paper version is
            // matched against the layers as they are at this point.
            val layerNames = canvasViewModel.layers.map { it.name }
            canvasViewModel.loadPaperVersion(paperTitle, layerNames)
            true
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_load_error, Toast.LENGTH_SHORT).show()
            // The lasso loaded above is released on failure, unless setLasso has already run and
            // the view model now holds it.
            if (!lassoSet) lasso?.release()
            // Steps that already ran are not reverted. For example, if loadPaperVersion throws,
            // the new box and lasso stay on the canvas.
            false
        }
    }

}
