/*
 * Holds the files around deleting the current layer of the current paper, and writes them to a
 * Parcel. Redo removes the layer at layerIndex, saves the paper's layer names, swaps the list into
 * the view model, applies the new paper version and updates the canvas with the deleted layer's
 * box. Undo reloads the layer from deletedLayerPath and puts it back at layerIndex, together with
 * the old lasso and paper version. In both directions savePaper runs before the in-memory list is
 * replaced, so a save failure leaves the view model's layers unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.clamp
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class DeleteLayerRecord(
    private val oldLassoPath: File?,
    private val deletedLayerPath: File,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteLayerRecord> = object : Parcelable.Creator<DeleteLayerRecord> {
            override fun createFromParcel(parcel: Parcel): DeleteLayerRecord {
                return DeleteLayerRecord(
                    parcel.readSerializable() as File?,
                    parcel.readSerializable() as File,
                    parcel.readSerializable() as File,
                    parcel.readSerializable() as File,
                )
            }

            override fun newArray(size: Int): Array<DeleteLayerRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The future side deletes only the new paper version. The past side deletes the saved lasso,
     * the old paper version and the deleted layer's file, all of which only undo reads.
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
            try {
                deletedLayerPath.delete()
            } catch (_: Exception) {
            }
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        var lasso: Lasso? = null
        // A lasso load failure stops undo before any layer is loaded.
        if (oldLassoPath != null) {
            try {
                lasso = canvasViewModel.loadLasso(oldLassoPath)
            } catch (_: Exception) {
                Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_load_error, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        try {
            val name = canvasViewModel.papers[canvasViewModel.paperIndex.value].name
            val layer = canvasViewModel.loadLayer(name, deletedLayerPath.name)
            // Marks the point where the view model's layer list owns the loaded layer.
            var inserted = false
            try {
                // Inserting at layerIndex pushes the current layer down; for example, [A, B, C]
                // with index 1 becomes [A, X, B, C].
                val newLayers = canvasViewModel.layers.toMutableList().also { it.add(canvasViewModel.layerIndex.value, layer) }
                canvasViewModel.papers[canvasViewModel.paperIndex.value].let { paper ->
                    canvasViewModel.savePaper(paper.name, newLayers.map { it.name }, paper.version)
                }
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(newLayers)
                inserted = true
                // The index is bounded to 0 through size - 1; in the example above it stays 1.
                canvasViewModel.layerIndex.value = clamp(canvasViewModel.layerIndex.value, 0, newLayers.size - 1)
                canvasViewModel.setLasso(lasso)
                // Cleared after the handoff so the outer catch does not release a lasso the view
                // model now holds.
                lasso = null
                canvasViewModel.loadPaperVersion(oldPaperVersion.name, canvasViewModel.layers.map { it.name })
                // The restored layer's box is passed to updateCanvas; a null box skips the update.
                nativeGetLayerBox(canvasViewModel.address.value, layer.address)?.let {
                    canvasViewModel.updateCanvas(it)
                }
                return true
            } catch (_: Exception) {
                // The loaded layer is released here only if it never reached the view model's
                // list.
                if (!inserted) layer.release()
                // Rethrown so the outer handler reports the failure
                throw Exception("Failed to save paper")
            }
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_insert_error, Toast.LENGTH_SHORT).show()
            lasso?.release()
            return false
        }
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        try {
            val newLayers = canvasViewModel.layers.toMutableList()
            // Removes the current layer. An out-of-range index throws and ends in the delete error
            // toast with nothing changed.
            val deletedLayer = newLayers.removeAt(canvasViewModel.layerIndex.value)
            canvasViewModel.papers[canvasViewModel.paperIndex.value].let { paper ->
                canvasViewModel.savePaper(paper.name, newLayers.map { it.name }, paper.version)
            }
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(newLayers)
            // For example, deleting index 1 of [A, B] leaves [A], and the index is bounded to 0.
            canvasViewModel.layerIndex.value = clamp(canvasViewModel.layerIndex.value, 0, newLayers.size - 1)
            canvasViewModel.setLasso(null)
            canvasViewModel.loadPaperVersion(newPaperVersion.name, canvasViewModel.layers.map { it.name })
            // release comes after this call, so the layer address passed here has not yet been
            // released.
            nativeGetLayerBox(canvasViewModel.address.value, deletedLayer.address)?.let {
                canvasViewModel.updateCanvas(it)
            }
            deletedLayer.release()
            return true
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_delete_error, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match createFromParcel.
        parcel.writeSerializable(oldLassoPath)
        parcel.writeSerializable(deletedLayerPath)
        parcel.writeSerializable(oldPaperVersion)
        parcel.writeSerializable(newPaperVersion)
    }
}
