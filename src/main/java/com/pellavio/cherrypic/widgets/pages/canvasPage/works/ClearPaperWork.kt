package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ClearPaperRecord

import java.io.File

/**
 * Replaces every paper in the canvas with one new blank paper, recording the old state so the
 * clear can be undone.
 */
class ClearPaperWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        val paper = try {
            // Create a blank paper
            canvasViewModel.createPaper()
        } catch (e: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_clear_error, Toast.LENGTH_SHORT).show()
            return
        }
        // If loading layers fails, the freshly created paper file is deleted so no orphan paper is
        // left in the canvas folder.
        val layers = try {
            canvasViewModel.loadLayers(paper.name)
        }
        catch (e: Exception) {
            try { File(canvasViewModel.canvasPath, paper.name).delete() } catch (_: Exception) {}
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_clear_error, Toast.LENGTH_SHORT).show()
            return
        }

        val oldPaperNames = canvasViewModel.papers.map { it.name }
        var switched = false
        try {
            // Save the canvas
            val paperNames = listOf(paper.name)
            // The canvas is saved before any in-memory list is touched, so a save failure leaves
            // papers and layers unchanged.
            canvasViewModel.saveCanvas(paperNames, canvasViewModel.itemDrafts)
            // Make the paper and layer record
            canvasViewModel.makeRecord(ClearPaperRecord(
                canvasViewModel.lassoPath,
                canvasViewModel.layerIndex.value,
                canvasViewModel.paperPath,
                File(canvasViewModel.canvasPath, paper.name),
            ))
            // Remove the current paper & Insert the paper & Change the index
            canvasViewModel.papers.clear()
            // After clearing, exactly one paper exists, so index 0 is the only valid paper index.
            canvasViewModel.papers.add(paper)
            canvasViewModel.paperIndex.value = 0
            // Remove the current layers & Insert the layers & Change the index
            canvasViewModel.layers.forEach { it.release() }
            // Old layers are released before clearing because the list is their only holder here;
            // clearing first would leak them.
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(layers)
            canvasViewModel.layerIndex.value = 0
            switched = true
            // Clear the lasso selection
            canvasViewModel.setLasso(null)
            // Update canvas
            canvasViewModel.updateCanvas()
        } catch (e: Exception) {
            // Undo the work
            // Once papers and layers are swapped, the new state is kept; before that, the old
            // canvas is saved again, the new layers are released and the new paper is deleted.
            if (!switched) {
                try { canvasViewModel.saveCanvas(oldPaperNames, canvasViewModel.itemDrafts) } catch (_: Exception) {}
                try { layers.forEach { it.release() } } catch (_: Exception) {}
                try { File(canvasViewModel.canvasPath, paper.name).delete() } catch (_: Exception) {}
            }
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_clear_error, Toast.LENGTH_SHORT).show()
        }
    }
    override fun describeContents(): Int { return 0 }
    /**
     * No state to store; a single placeholder int is written and read back by CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ClearPaperWork> =
            object : Parcelable.Creator<ClearPaperWork> {
                override fun createFromParcel(parcel: Parcel): ClearPaperWork {
                    parcel.readInt()
                    return ClearPaperWork()
                }
                override fun newArray(size: Int) = arrayOfNulls<ClearPaperWork>(size)
            }
    }
}
