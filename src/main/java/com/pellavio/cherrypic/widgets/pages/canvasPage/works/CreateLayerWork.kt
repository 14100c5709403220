/*
 * Inserts a blank layer into the current paper at the selected layer position. The new layer order
 * is built in a copy first. That copy's names are saved to the paper, and an undo record is made
 * from them. Only then are the live layer list replaced and the lasso cleared. If anything fails
 * after the layer is created, the layer is released, its file is deleted and a toast reports the
 * error.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.InsertLayerRecord

import java.io.File

class CreateLayerWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        val layer = try {
            // Create a blank layer
            canvasViewModel.createLayer(canvasViewModel.paperPath)
        } catch (e: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_create_error, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // Insert the layer
            val layers = canvasViewModel.layers.toMutableList().also {
                // The new layer goes at the selected index and pushes the rest down, e.g. [A,B,C]
                // with index 1 becomes [A,N,B,C].
                it.add(canvasViewModel.layerIndex.value, layer)
            }
            val prevPaper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
            // The paper is saved with its previous version value and the new layer order.
            canvasViewModel.savePaper(prevPaper.name, layers.map { it.name }, prevPaper.version)
            // Make the layer record
            canvasViewModel.makeRecord(InsertLayerRecord(
                canvasViewModel.lassoPath,
                null,
                File(canvasViewModel.paperPath, layer.name),
                canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath),
                canvasViewModel.savePaperVersion(layers.map { it.name })
            ))
            // Replace the layers
            canvasViewModel.layers.clear()
            // layerIndex is not changed, so it now points at the inserted layer (N in the example
            // above).
            canvasViewModel.layers.addAll(layers)
            // Clear the lasso selection
            canvasViewModel.setLasso(null)
        } catch (e : Exception) {
            // Undo the work
            try {
                // Releasing the layer comes first, and the file is deleted only if that release
                // returns normally.
                layer.release()
                try { File(canvasViewModel.paperPath, layer.name).delete() } catch (_: Exception) {}
            } catch (_: Exception) {}
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_create_error, Toast.LENGTH_SHORT).show()
        }
    }
    override fun describeContents(): Int { return 0 }
    /**
     * There is no state to save, so only a placeholder int is written, and createFromParcel reads
     * it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CreateLayerWork> =
            object : Parcelable.Creator<CreateLayerWork> {
                override fun createFromParcel(parcel: Parcel): CreateLayerWork {
                    parcel.readInt()
                    return CreateLayerWork()
                }
                override fun newArray(size: Int) = arrayOfNulls<CreateLayerWork>(size)
            }
    }
}
