/*
 * Holds what is needed to put back or remove again a whole paper of the canvas, and writes it to a
 * Parcel. Undo reloads the paper from oldPaperPath with its layers, inserts it at oldPaperIndex,
 * saves the paper names with the item drafts, and makes it current with oldLayerIndex and the
 * saved lasso. Redo removes the paper at oldPaperIndex and switches to newPaperIndex and
 * newLayerIndex with no lasso. Each direction loads what it needs and calls saveCanvas before
 * changing the view model's lists, and it releases newly loaded layers that were never installed.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class DeletePaperRecord(
    private val oldLassoPath: File?,
    private val oldPaperIndex: Int,
    private val oldPaperPath: File,
    private val oldLayerIndex: Int,
    private val newPaperIndex: Int,
    private val newLayerIndex: Int,
) : Record, Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DeletePaperRecord> = object : Parcelable.Creator<DeletePaperRecord> {
            // Ints and files are read in the same interleaved order that writeToParcel writes
            // them.
            override fun createFromParcel(parcel: Parcel): DeletePaperRecord {
                return DeletePaperRecord(
                    parcel.readSerializable() as File?,
                    parcel.readInt(),
                    parcel.readSerializable() as File,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<DeletePaperRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only the saved paper file is deleted, and only for the past side; redo reads no file of its
     * own.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (!isFuture) {
            try {
                oldPaperPath.delete()
            } catch (_: Exception) {
            }
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        var lasso: Lasso? = null
        if (oldLassoPath != null) {
            try {
                lasso = canvasViewModel.loadLasso(oldLassoPath)
            } catch (_: Exception) {
                Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_load_error, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        try {
            // The paper and its layers are loaded before any list changes, so a load failure here
            // leaves the view model's papers and layers unchanged.
            val paper = canvasViewModel.loadPaper(oldPaperPath.name)
            val layers = canvasViewModel.loadLayers(paper.name)
            var installed = false
            try {
                // Inserting at oldPaperIndex restores the paper's position; for example, [P0, P2]
                // with index 1 becomes [P0, P1, P2].
                val newPapers = canvasViewModel.papers.toMutableList().also { it.add(oldPaperIndex, paper) }
                val itemDrafts = canvasViewModel.itemDrafts
                canvasViewModel.saveCanvas(newPapers.map { it.name }, itemDrafts)
                canvasViewModel.papers.clear()
                canvasViewModel.papers.addAll(newPapers)
                canvasViewModel.paperIndex.value = oldPaperIndex
                // The outgoing paper's layers are released before their entries are dropped,
                // because the list is then filled with the loaded layers.
                canvasViewModel.layers.forEach { it.release() }
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(layers)
                canvasViewModel.layerIndex.value = oldLayerIndex
                canvasViewModel.setLasso(lasso)
                // Set before updateCanvas, so a redraw failure does not release layers the view
                // model now holds.
                installed = true
                canvasViewModel.updateCanvas()
            } catch (_: Exception) {
                // The layers loaded for the restored paper are released unless the view model
                // took them.
                if (!installed) layers.forEach { it.release() }
                // Rethrown so the outer handler reports the failure
                throw Exception("Failed to save canvas")
            }
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_create_error, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        try {
            val newPapers = canvasViewModel.papers.toMutableList()
            // Removal uses oldPaperIndex, but newPaperIndex indexes the shortened list; for
            // example, removing 2 from [P0, P1, P2] with newPaperIndex 1 loads the layers of P1.
            newPapers.removeAt(oldPaperIndex)
            // This loads the layers of the paper at newPaperIndex after removal, which is the
            // paper that becomes current.
            val layers = canvasViewModel.loadLayers(newPapers[newPaperIndex].name)
            var installed = false
            try {
                // If saving fails, the view model's papers and layers are not yet changed, and the
                // catch below releases the loaded layers.
                canvasViewModel.saveCanvas(newPapers.map { it.name }, canvasViewModel.itemDrafts)
                canvasViewModel.papers.clear()
                canvasViewModel.papers.addAll(newPapers)
                canvasViewModel.paperIndex.value = newPaperIndex
                canvasViewModel.layers.forEach { it.release() }
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(layers)
                canvasViewModel.layerIndex.value = newLayerIndex
                canvasViewModel.setLasso(null)
                installed = true
                canvasViewModel.updateCanvas()
            } catch (_: Exception) {
                if (!installed) layers.forEach { it.release() }
                throw Exception("Failed to save canvas")
            }
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_delete_error, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match createFromParcel, with ints interleaved between the files.
        parcel.writeSerializable(oldLassoPath)
        parcel.writeInt(oldPaperIndex)
        parcel.writeSerializable(oldPaperPath)
        parcel.writeInt(oldLayerIndex)
        parcel.writeInt(newPaperIndex)
        parcel.writeInt(newLayerIndex)
    }
}
