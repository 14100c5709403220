/*
 * Records the clearing of the current paper so it can be undone. It keeps the paper file from
 * before the clear, the paper file from after it, the layer index selected before it and an
 * optional saved lasso. Undo and redo both load a paper and its layers by file name into the slot
 * at paperIndex, then release the layers that were showing. Undo also restores the old layer index
 * and lasso, while redo selects layer 0 with no lasso. clear deletes whichever paper file the
 * discarded side would have needed.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class ClearPaperRecord(
    private val oldLassoPath: File?,
    private val oldLayerIndex: Int,
    private val oldPaperPath: File,
    private val newPaperPath: File,
) : Record, Parcelable {
    /**
     * Delete failures are swallowed, so discarding a record never throws.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        try {
            if (isFuture) {
                newPaperPath.delete()
            } else {
                oldPaperPath.delete()
            }
        } catch (_: Exception) {
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        // The lasso is loaded first, so a failed load returns false before the paper or layers are
        // touched.
        var lasso: Lasso? = null
        if (oldLassoPath != null) {
            try {
                lasso = canvasViewModel.loadLasso(oldLassoPath)
            } catch (_: Exception) {
                Toast.makeText(
                    canvasViewModel.application, R.string.canvas_page_lasso_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        return try {
            // Paper and layers are both loaded before any state changes, so a load failure leaves
            // the canvas as it was.
            val paper = canvasViewModel.loadPaper(oldPaperPath.name)
            val layers = canvasViewModel.loadLayers(oldPaperPath.name)

            canvasViewModel.papers[canvasViewModel.paperIndex.value] = paper
            // The layers now showing are released before the list is replaced, and the loaded ones
            // take their place.
            for (layer in canvasViewModel.layers) {
                layer.release()
            }
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(layers)
            canvasViewModel.layerIndex.value = oldLayerIndex
            canvasViewModel.setLasso(lasso)
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application, R.string.canvas_page_paper_load_error,
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        try {
            val paper = canvasViewModel.loadPaper(newPaperPath.name)
            val layers = canvasViewModel.loadLayers(newPaperPath.name)

            canvasViewModel.papers[canvasViewModel.paperIndex.value] = paper
            for (layer in canvasViewModel.layers) {
                layer.release()
            }
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(layers)
            // Redo always selects the first layer. For example, if layer 2 of 3 was selected
            // before the clear, redo selects 0 and undo puts back 2.
            canvasViewModel.layerIndex.value = 0
            canvasViewModel.setLasso(null)
            return true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application, R.string.canvas_page_paper_clear_error,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null lasso path is written as a null Serializable, and Creator's cast to File? accepts
        // it on the way back.
        dest.writeSerializable(oldLassoPath)
        dest.writeInt(oldLayerIndex)
        dest.writeSerializable(oldPaperPath)
        dest.writeSerializable(newPaperPath)
    }

    class Creator : Parcelable.Creator<ClearPaperRecord> {
        override fun createFromParcel(source: Parcel) =
            ClearPaperRecord(
                source.readSerializable() as File?,
                source.readInt(),
                source.readSerializable() as File,
                source.readSerializable() as File,
            )

        override fun newArray(size: Int): Array<ClearPaperRecord?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
