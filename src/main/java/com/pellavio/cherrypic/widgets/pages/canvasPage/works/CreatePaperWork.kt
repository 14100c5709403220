/*
 * Appends a new blank paper to the canvas and makes it the current paper. The paper is created and
 * its layers are loaded before any live state changes. Next the new paper list is saved and an
 * undo record is made holding the old and new paper and layer indices. Only then are the live
 * papers, layers and indices swapped. A failure during loading deletes the new paper file, a
 * failure later also releases the loaded layers, and every failure ends in a toast.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.CreatePaperRecord

import java.io.File

class CreatePaperWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        val paper = try {
            // Create a blank paper
            canvasViewModel.createPaper()
        } catch (e: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_create_error, Toast.LENGTH_SHORT).show()
            return
        }
        val layers = try {
            // Layers are loaded before anything is saved, so a failure here only has to delete the
            // new paper file.
            canvasViewModel.loadLayers(paper.name)
        } catch (e: Exception) {
            try { File(canvasViewModel.canvasPath, paper.name).delete() } catch (_: Exception) {}
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_create_error, Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // Insert the paper
            val papers = canvasViewModel.papers.toMutableList().also {
                // The new paper is appended to a copy, so the live list stays as it was until the
                // save and the record have both succeeded.
                it.add(paper)
            }
            // Save the canvas
            val drafts = canvasViewModel.itemDrafts
            val paperNames = papers.map { it.name }
            // The canvas file is written with the full new paper order before the undo record is
            // made and before the live lists change.
            canvasViewModel.saveCanvas(paperNames, drafts)
            // Make the paper and layer record
            canvasViewModel.makeRecord(CreatePaperRecord(
                canvasViewModel.lassoPath,
                canvasViewModel.paperIndex.value,
                canvasViewModel.layerIndex.value,
                papers.size - 1,
                0,
                File(canvasViewModel.canvasPath, paper.name),
            ))
            // Remove the current paper & Insert the paper & Change the index
            canvasViewModel.papers.clear()
            canvasViewModel.papers.addAll(papers)
            // The new paper is last, so with 3 existing papers the list grows to 4 and the index
            // becomes 3.
            canvasViewModel.paperIndex.value = papers.size - 1
            // Remove the current layers & Insert the layers & Change the index
            canvasViewModel.layers.forEach { it.release() }
            // The old layers were released on the line above, and here they are replaced by the
            // new paper's layers.
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(layers)
            // A new blank paper's layers start at index 0, which matches the new layer index
            // passed to the record.
            canvasViewModel.layerIndex.value = 0
            // Clear the lasso selection
            canvasViewModel.setLasso(null)
            // Update canvas
            canvasViewModel.updateCanvas()
        } catch (e: Exception) {
            // Undo the work
            try { layers.forEach { it.release() } } catch (_: Exception) {}
            // Deleting the paper file removes the new paper from disk, but the canvas file saved
            // above is not rewritten here.
            try { File(canvasViewModel.canvasPath, paper.name).delete() } catch (_: Exception) {}
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_create_error, Toast.LENGTH_SHORT).show()
        }
    }
    override fun describeContents(): Int { return 0 }
    /**
     * There is no state, so only a placeholder int is written, and createFromParcel reads it back
     * in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CreatePaperWork> =
            object : Parcelable.Creator<CreatePaperWork> {
                override fun createFromParcel(parcel: Parcel): CreatePaperWork {
                    parcel.readInt()
                    return CreatePaperWork()
                }
                override fun newArray(size: Int) = arrayOfNulls<CreatePaperWork>(size)
            }
    }
}
