/*
 * Records the merge of two adjacent layers into one so it can be undone and redone from saved
 * layer files. Undo loads the top and bottom layers, puts them back where the merged layer sits at
 * layerIndex, and restores the earlier lasso. Redo loads the merged layer, swaps it in for the two
 * layers at layerIndex and clears the lasso. Each path saves the new layer name list before
 * changing the in-memory list, and nested handlers with an installed flag free every layer that
 * was loaded but not yet placed. Clear removes the files that only one direction still needs.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

class MergeLayerRecord(
    private val oldLassoPath: File?,
    private val bottomLayerPath: File,
    private val topLayerPath: File,
    private val mergedLayerPath: File,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {

    /**
     * Requires layerIndex to point at the merged layer; returns false with a toast if the lasso,
     * either layer file or the save fails.
     */
    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        // load lasso
        val oldLasso = if (oldLassoPath != null) {
            try {
                canvasViewModel.loadLasso(oldLassoPath)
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

        // load top and bottom layers
        var installed = false
        return try {
            // Top loads before bottom, so a failed top load reaches the outer handler with only
            // the lasso to free.
            val topLayer = canvasViewModel.loadLayer(
                canvasViewModel.papers[canvasViewModel.paperIndex.value].name,
                topLayerPath.name
            )
            try {
                val bottomLayer = canvasViewModel.loadLayer(
                    canvasViewModel.papers[canvasViewModel.paperIndex.value].name,
                    bottomLayerPath.name
                )
                try {
                    // replace the merged layer with the two original layers
                    val tmpLayers = canvasViewModel.layers.toMutableList()
                    val mergedLayer = tmpLayers.removeAt(canvasViewModel.layerIndex.value)
                    // Inserting the pair at one index keeps top above bottom: [A, M, C] at index 1
                    // becomes [A, C], then [A, T, B, C].
                    tmpLayers.addAll(canvasViewModel.layerIndex.value, listOf(topLayer, bottomLayer))
                    val paper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                    // The save runs before the live list changes, so after a failed save the
                    // merged layer stays in place and the handlers free both loaded layers.
                    canvasViewModel.savePaper(
                        paper.name,
                        tmpLayers.map { it.name },
                        paper.version
                    )
                    canvasViewModel.layers.clear()
                    canvasViewModel.layers.addAll(tmpLayers)
                    canvasViewModel.setLasso(oldLasso)
                    // After this point the live list holds the loaded layers and setLasso has the
                    // lasso, so the handlers free none of them.
                    installed = true
                    // The merged layer's box is read before the layer is released, and it
                    // refreshes the canvas only when non-null.
                    nativeGetLayerBox(canvasViewModel.address.value, mergedLayer.address)?.let {
                        canvasViewModel.updateCanvas(it)
                    }
                    mergedLayer.release()
                } catch(_: Exception) {
                    // Reached on any failure after the bottom layer loads, including a failed
                    // save. The rethrow passes through the top-layer handler, so both layers get
                    // freed unless the list already holds them.
                    if (!installed) bottomLayer.release()
                    throw Exception("Failed to load bottom layer")
                }
            } catch(_: Exception) {
                // Reached when the bottom load fails or the inner handler rethrows; top is freed
                // only if the list does not hold it.
                if (!installed) topLayer.release()
                throw Exception("Failed to load top layer")
            }
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_insert_error,
                Toast.LENGTH_SHORT
            ).show()
            if (!installed) oldLasso?.release()
            false
        }
    }

    /**
     * Requires layerIndex to point at the top layer, with the bottom layer directly after it in
     * the list.
     */
    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        // load merged layer
        var installed = false
        return try {
            val mergedLayer = canvasViewModel.loadLayer(
                canvasViewModel.papers[canvasViewModel.paperIndex.value].name,
                mergedLayerPath.name
            )
            try {
                val tmpLayers = canvasViewModel.layers.toMutableList()
                // Removing twice at one index takes top, then the bottom that shifts up into its
                // place: [A, T, B, C] at index 1 gives [A, B, C], then [A, C], then [A, M, C].
                val topLayer = tmpLayers.removeAt(canvasViewModel.layerIndex.value)
                val bottomLayer = tmpLayers.removeAt(canvasViewModel.layerIndex.value)
                tmpLayers.add(canvasViewModel.layerIndex.value, mergedLayer)
                val paper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                canvasViewModel.savePaper(
                    paper.name,
                    tmpLayers.map { it.name },
                    paper.version
                )
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(tmpLayers)
                // Redo always leaves no lasso, and none is loaded here, so the failure path has no
                // lasso to free.
                canvasViewModel.setLasso(null)
                installed = true
                nativeGetLayerBox(canvasViewModel.address.value, mergedLayer.address)?.let {
                    canvasViewModel.updateCanvas(it)
                }
                // The two replaced layers are freed only once the merged layer is installed and
                // its box has been used.
                topLayer.release()
                bottomLayer.release()
            } catch(_: Exception) {
                // If the merged layer never joined the list, it is freed here; top and bottom
                // stay in place.
                if (!installed) mergedLayer.release()
                throw Exception("Failed to save paper")
            }
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_merge_error,
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    /**
     * When isFuture is true, the merged layer and new paper version are deleted; when false, the
     * old lasso, old paper version and both source layer files are. Each delete has its own try,
     * so one throw doesn't stop the others.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            try { newPaperVersion.delete() } catch (_: Exception) { }
            try { mergedLayerPath.delete() } catch (_: Exception) { }
        } else {
            try { oldLassoPath?.delete() } catch (_: Exception) { }
            try { oldPaperVersion.delete() } catch (_: Exception) { }
            try { topLayerPath.delete() } catch (_: Exception) { }
            try { bottomLayerPath.delete() } catch (_: Exception) { }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // This order, with bottom before top, follows the constructor and must match
        // createFromParcel.
        parcel.writeSerializable(oldLassoPath)
        parcel.writeSerializable(bottomLayerPath)
        parcel.writeSerializable(topLayerPath)
        parcel.writeSerializable(mergedLayerPath)
        parcel.writeSerializable(oldPaperVersion)
        parcel.writeSerializable(newPaperVersion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MergeLayerRecord> = Creator()
    }

    class Creator : Parcelable.Creator<MergeLayerRecord> {
        override fun createFromParcel(parcel: Parcel): MergeLayerRecord {
            // Only the lasso path may come back null; the five other casts throw if a null
            // arrives.
            return MergeLayerRecord(
                parcel.readSerializable() as File?,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File
            )
        }

        override fun newArray(size: Int): Array<MergeLayerRecord?> {
            return arrayOfNulls(size)
        }
    }
}
