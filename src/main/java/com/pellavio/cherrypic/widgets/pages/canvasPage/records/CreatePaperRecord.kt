/*
 * Records the insertion of a new paper at newPaperIndex so it can be undone. It keeps the paper
 * and layer indices selected before and after, plus an optional saved lasso. Redo loads the new
 * paper and its layers, inserts the paper into a copy of the paper list and saves that list
 * through saveCanvas before replacing the live papers, layers and selection. Undo removes the
 * paper at newPaperIndex from a copy, loads the layers of the paper at oldPaperIndex and installs
 * them the same way. An installed flag marks when the loaded layers and lasso pass to the view
 * model, so error paths release only what was never handed over.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class CreatePaperRecord(
    private val oldLassoPath: File?,
    private val oldPaperIndex: Int,
    private val oldLayerIndex: Int,
    private val newPaperIndex: Int,
    private val newLayerIndex: Int,
    private val newPaperPath: File,
) : Record, Parcelable {
    /**
     * A future-side discard deletes the created paper's file. A past-side discard deletes only the
     * saved lasso file, because undo takes the old paper from the papers list, not from a file.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        try {
            if (isFuture) {
                newPaperPath.delete()
            } else {
                oldLassoPath?.delete()
            }
        } catch (_: Exception) {
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        var lasso: Lasso? = null
        if (oldLassoPath != null) {
            try {
                lasso = canvasViewModel.loadLasso(oldLassoPath)
            } catch (_: Exception) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_lasso_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        // Working on a copy keeps the live list unchanged until the save succeeds. For example,
        // papers [A, N, B] with newPaperIndex 1 become [A, B], and oldPaperIndex then indexes this
        // shortened list.
        val papers = canvasViewModel.papers.toMutableList()
        papers.removeAt(newPaperIndex)
        var installed = false
        try {
            // The layers of the paper being returned to are loaded before any live state changes.
            // A failure here goes straight to the outer handler.
            val layers = canvasViewModel.loadLayers(papers[oldPaperIndex].name)
            try {
                // The reduced list is saved first, so a failed save leaves papers, layers and
                // selection untouched.
                canvasViewModel.saveCanvas(papers.map { it.name }, canvasViewModel.itemDrafts)
                canvasViewModel.papers.clear()
                canvasViewModel.papers.addAll(papers)
                canvasViewModel.paperIndex.value = oldPaperIndex
                for (layer in canvasViewModel.layers) {
                    layer.release()
                }
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(layers)
                canvasViewModel.layerIndex.value = oldLayerIndex
                canvasViewModel.setLasso(lasso)
                // installed is set once the layers and lasso sit in the view model, so an
                // exception from updateCanvas no longer releases them.
                installed = true
                canvasViewModel.updateCanvas()
            } catch (_: Exception) {
                // Layers loaded for the target paper are freed here, unless the view model already
                // holds them, before the error is rethrown to the outer handler.
                if (!installed) for (layer in layers) {
                    layer.release()
                }
                // The rethrown exception lands in the outer catch, which shows the delete-error
                // toast and returns false.
                throw Exception("Fail to save canvas")
            }
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_paper_delete_error,
                Toast.LENGTH_SHORT
            ).show()
            // A restored lasso not yet handed over is released here to avoid leaking it.
            if (!installed) lasso?.release()
            return false
        }
        return true
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        // Both loads happen before anything else. A failure here returns false with nothing loaded
        // to release.
        val (paper, layers) = try {
            val paper = canvasViewModel.loadPaper(newPaperPath.name)
            val layers = canvasViewModel.loadLayers(paper.name)
            Pair(paper, layers)
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_paper_create_error,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        var installed = false
        try {
            val papers = canvasViewModel.papers.toMutableList()
            // newPaperIndex is the same slot that undo removes. For example, [A, B] with index 1
            // becomes [A, N, B].
            papers.add(newPaperIndex, paper)
            canvasViewModel.saveCanvas(papers.map { it.name }, canvasViewModel.itemDrafts)
            canvasViewModel.papers.clear()
            canvasViewModel.papers.addAll(papers)
            canvasViewModel.paperIndex.value = newPaperIndex
            for (layer in canvasViewModel.layers) {
                layer.release()
            }
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(layers)
            canvasViewModel.layerIndex.value = newLayerIndex
            // Redo leaves no lasso active, because the saved lasso file is only read by undo.
            canvasViewModel.setLasso(null)
            installed = true
            canvasViewModel.updateCanvas()
        } catch (_: Exception) {
            // Loaded layers are released only if they never reached the view model, following the
            // same ownership rule as in undo.
            if (!installed) for (layer in layers) {
                layer.release()
            }
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_paper_create_error,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(oldLassoPath)
        dest.writeInt(oldPaperIndex)
        dest.writeInt(oldLayerIndex)
        dest.writeInt(newPaperIndex)
        dest.writeInt(newLayerIndex)
        dest.writeSerializable(newPaperPath)
    }

    class Creator : Parcelable.Creator<CreatePaperRecord> {
        override fun createFromParcel(source: Parcel) =
            CreatePaperRecord(
                source.readSerializable() as File?,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readSerializable() as File,
            )

        override fun newArray(size: Int): Array<CreatePaperRecord?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
