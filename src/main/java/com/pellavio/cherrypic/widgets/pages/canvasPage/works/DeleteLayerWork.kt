/*
 * Removes the active layer from the active paper as one undoable step, run through work(). The
 * step refuses with a toast when the layer is locked or is the only one left. It then saves the
 * paper with the shorter layer list, saves a paper version and logs a DeleteLayerRecord before
 * changing any in-memory state. After the record it swaps the layer list, clamps the index, clears
 * the lasso, redraws the removed layer's area and releases that layer. An exception before the
 * list swap leaves the in-memory layers as they were, and any exception shows an error toast.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.clamp
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.DeleteLayerRecord
import java.io.File

class DeleteLayerWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        if (canvasViewModel.layers[canvasViewModel.layerIndex.value].lock) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_delete_lock_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // At least one layer must remain, so a paper with a single layer is rejected.
        if (canvasViewModel.layers.size <= 1) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_delete_last_layer_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The step works on a copy, so the view model's list stays untouched until the saves and
        // the record succeed.
        val mutableLayers = canvasViewModel.layers.toMutableList()
        val target = mutableLayers.removeAt(canvasViewModel.layerIndex.value)

        try {
            val paper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
            // The paper keeps its current version, and only its layer list changes.
            canvasViewModel.savePaper(
                paper.name,
                mutableLayers.map { it.name },
                paper.version
            )

            val lassoPath = canvasViewModel.lassoPath
            // Points at the removed layer's location under the paper directory, for the record.
            val layerPath = File(canvasViewModel.paperPath, target.name)
            val paperPath =
                canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
            val paperVersionPath =
                canvasViewModel.savePaperVersion(mutableLayers.map { it.name })
            val record = DeleteLayerRecord(
                lassoPath,
                layerPath,
                paperPath,
                paperVersionPath
            )
            canvasViewModel.makeRecord(record)

            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(mutableLayers)
            // With three layers and index 2 removed, clamp(2, 0, 1) gives 1. Removing index 0
            // keeps index 0, which now names the former second layer.
            canvasViewModel.layerIndex.value =
                clamp(canvasViewModel.layerIndex.value, 0, mutableLayers.size - 1)
            canvasViewModel.setLasso(null)

            // The box is queried while target is still alive, since release comes after. A null
            // box skips the redraw.
            val box = nativeGetLayerBox(
                canvasViewModel.address.value,
                target.address
            )
            if (box != null) canvasViewModel.updateCanvas(box)
            target.release()
        } catch (e: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_delete_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteLayerWork> {

            override fun createFromParcel(parcel: Parcel): DeleteLayerWork {
                parcel.readInt()
                return DeleteLayerWork()
            }

            override fun newArray(size: Int) = arrayOfNulls<DeleteLayerWork>(size)
        }
    }
}
