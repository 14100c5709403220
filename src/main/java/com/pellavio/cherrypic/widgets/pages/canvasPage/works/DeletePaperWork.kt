/*
 * Removes the active paper and switches to a neighbouring one as one undoable step, run through
 * work(). The next paper's layers are loaded first. The canvas is then saved with the remaining
 * paper names, and a DeletePaperRecord captures the old and new indices before any in-memory state
 * changes. Only then are the paper list, both indices, the layers and the lasso replaced and the
 * canvas redrawn. A failure shows an error toast, and a failure after loading also releases the
 * freshly loaded layers.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.clamp
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.DeletePaperRecord

class DeletePaperWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        try {
            val remainingPapers = canvasViewModel.papers.toMutableList()
            remainingPapers.removeAt(canvasViewModel.paperIndex.value)

            // The index is kept but clamped to the shorter list. Deleting the last of three papers
            // at index 2 gives clamp(2, 0, 1) = 1, while deleting index 0 stays at 0, the former
            // second paper.
            val targetIndex = clamp(canvasViewModel.paperIndex.value, 0, remainingPapers.size - 1)
            // Layers are loaded outside the inner try, so a load failure goes straight to the
            // outer toast with nothing saved or released.
            val newLayers = canvasViewModel.loadLayers(remainingPapers[targetIndex].name)
            try {
                canvasViewModel.saveCanvas(remainingPapers.map { it.name }, canvasViewModel.itemDrafts)

                // The old paper index, paper path and layer index are read before they change
                // below. They sit beside the new paper index and the layer index 0 that is set
                // further down.
                val record = DeletePaperRecord(
                    canvasViewModel.lassoPath,
                    canvasViewModel.paperIndex.value,
                    canvasViewModel.paperPath,
                    canvasViewModel.layerIndex.value,
                    targetIndex,
                    0
                )
                canvasViewModel.makeRecord(record)

                canvasViewModel.papers.clear()
                canvasViewModel.papers.addAll(remainingPapers)
                canvasViewModel.paperIndex.value = targetIndex

                // The old layers are released only after the record is made, and the new layers
                // take their place at index 0.
                canvasViewModel.layers.forEach { it.release() }
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(newLayers)
                canvasViewModel.layerIndex.value = 0
                canvasViewModel.setLasso(null)

                canvasViewModel.updateCanvas()
            } catch (e: Exception) {
                // Releases the loaded layers and rethrows, so the outer catch shows the toast.
                newLayers.forEach(Layer::release)
                throw Exception("Failed to save canvas")
            }
        } catch (e: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_paper_delete_error,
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
        val CREATOR = object : Parcelable.Creator<DeletePaperWork> {

            override fun createFromParcel(parcel: Parcel): DeletePaperWork {
                parcel.readInt()
                return DeletePaperWork()
            }

            override fun newArray(size: Int) = arrayOfNulls<DeletePaperWork>(size)
        }
    }
}
