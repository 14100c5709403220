/*
 * Records a layer insertion so it can be undone and redone from files on disk. Undo removes the
 * layer at the current layer index and restores the earlier lasso and paper version. Redo loads
 * the inserted layer from its file, puts it back at that index and installs the later lasso and
 * paper version. Both paths save the paper's new layer name list before changing the in-memory
 * list, and an installed flag decides which native object a failure must release. Clear deletes
 * the files that one direction no longer needs, and the parcel methods carry the five file paths
 * in a Parcel.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

/**
 * A null lasso path means no lasso existed on that side; the other three paths are always set, and
 * the parcel round trip casts them to non-null File.
 */
class InsertLayerRecord(
    private val oldLassoPath: File?,
    private val newLassoPath: File?,
    private val newLayerPath: File,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {

    /**
     * Assumes the inserted layer still sits at layerIndex; returns false with a toast when the old
     * lasso or any later step fails.
     */
    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        val oldLasso = if (oldLassoPath != null) {
            try {
                canvasViewModel.loadLasso(oldLassoPath)
            } catch(_: Exception) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_lasso_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                // Nothing has been changed yet, so returning here leaves the canvas exactly as it
                // was.
                return false
            }
        } else {
            null
        }
        val tmpLayers = canvasViewModel.layers.toMutableList()
        // Removing from a copy keeps the live list intact until the save succeeds; for layers [A,
        // N, B] at index 1 the copy becomes [A, B], and N is kept for its box and its release.
        val newLayer = tmpLayers.removeAt(canvasViewModel.layerIndex.value)
        var installed = false
        return try {
            val paper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
            // Saving first means a failed save throws before the live list or lasso change, so the
            // canvas still shows the inserted layer.
            canvasViewModel.savePaper(
                paper.name,
                tmpLayers.map { it.name },
                paper.version
            )
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(tmpLayers)
            canvasViewModel.setLasso(oldLasso)
            // From here on the live list no longer holds newLayer and oldLasso has been handed to
            // setLasso, so the failure path frees the layer instead of the lasso.
            installed = true
            canvasViewModel.loadPaperVersion(oldPaperVersion.name, canvasViewModel.layers.map { it.name })

            // The removed layer's box is read before the layer is released, and the canvas is
            // refreshed only when the native call returns a value.
            nativeGetLayerBox(canvasViewModel.address.value, newLayer.address)?.let {
                canvasViewModel.updateCanvas(it)
            }
            newLayer.release()
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_delete_error,
                Toast.LENGTH_SHORT
            ).show()
            // If the lasso loaded above was never installed it is freed here; otherwise the
            // removed layer is.
            if (installed) newLayer.release() else oldLasso?.release()
            false
        }
    }

    /**
     * Works like undo in reverse: loads the layer file into the current paper, inserts it at
     * layerIndex, and returns false with an insert-error toast on failure.
     */
    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        val newLasso = if (newLassoPath != null) {
            try {
                canvasViewModel.loadLasso(newLassoPath)
            } catch(_: Exception) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_lasso_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        } else {
            null
        }
        var installed = false
        return try {
            // If loading the layer throws, the outer handler runs directly and frees only the
            // lasso.
            val newLayer = canvasViewModel.loadLayer(
                canvasViewModel.papers[canvasViewModel.paperIndex.value].name,
                newLayerPath.name
            )
            try {
                val tmpLayers = canvasViewModel.layers.toMutableList()
                // Inserting at layerIndex puts the layer there and moves the later layers down by
                // one, so [A, B] at index 1 gives [A, N, B].
                tmpLayers.add(canvasViewModel.layerIndex.value, newLayer)
                val paper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                // As in undo, the save comes before the live list changes, so a failed save leaves
                // the list untouched.
                canvasViewModel.savePaper(
                    paper.name,
                    tmpLayers.map { it.name },
                    paper.version
                )
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(tmpLayers)
                canvasViewModel.setLasso(newLasso)
                installed = true
                canvasViewModel.loadPaperVersion(newPaperVersion.name, canvasViewModel.layers.map { it.name })

                nativeGetLayerBox(canvasViewModel.address.value, newLayer.address)?.let {
                    canvasViewModel.updateCanvas(it)
                }
            } catch (_: Exception) {
                // If the loaded layer never joined the list, it is freed here. The rethrow sends
                // control to the outer handler, which shows the toast and frees an uninstalled lasso.
                if (!installed) newLayer.release()
                throw Exception("Fail to save paper")
            }
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_insert_error,
                Toast.LENGTH_SHORT
            ).show()
            if (!installed) newLasso?.release()
            false
        }
    }

    /**
     * When isFuture is true, the redo-side files (new lasso, layer and paper version) are deleted;
     * when false, the undo-side ones are. Each delete has its own try, so one throw doesn't skip
     * the rest.
     */
    override fun clear(
        isFuture: Boolean,
        canvasViewModel: CanvasViewModel
    ) {
        if (isFuture) {
            try { newLassoPath?.delete() } catch (_: Exception) { }
            try { newLayerPath.delete() } catch (_: Exception) { }
            try { newPaperVersion.delete() } catch (_: Exception) { }
        } else {
            try { oldLassoPath?.delete() } catch (_: Exception) { }
            try { oldPaperVersion.delete() } catch (_: Exception) { }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Writes in constructor order; createFromParcel reads back in the same order, so the two
        // must change together.
        parcel.writeSerializable(oldLassoPath)
        parcel.writeSerializable(newLassoPath)
        parcel.writeSerializable(newLayerPath)
        parcel.writeSerializable(oldPaperVersion)
        parcel.writeSerializable(newPaperVersion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsertLayerRecord> = Creator()
    }

    class Creator : Parcelable.Creator<InsertLayerRecord> {
        override fun createFromParcel(parcel: Parcel): InsertLayerRecord {
            // Null lasso paths come back as null; the non-null casts throw if a null arrives for a
            // required path.
            return InsertLayerRecord(
                parcel.readSerializable() as File?,
                parcel.readSerializable() as File?,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File
            )
        }

        override fun newArray(size: Int): Array<InsertLayerRecord?> {
            return arrayOfNulls(size)
        }
    }
}
