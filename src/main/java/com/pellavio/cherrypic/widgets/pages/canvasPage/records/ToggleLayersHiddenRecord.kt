/*
 * Records a show-all or hide-all action across every layer. undo restores the exact per-layer
 * hidden flags saved in oldHidden, along with the older paper version and the optional lasso. redo
 * recomputes a uniform flag list from the current layers and loads the newer paper version. Both
 * directions run through toggleLayersHidden, which applies the flags, reloads the paper by layer
 * names, installs the lasso and refreshes the canvas, in that order. clear deletes the files that
 * the discarded direction would have loaded.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class ToggleLayersHiddenRecord(
    private val oldLassoPath: File?,
    private val oldHidden: List<Boolean>,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {
    /**
     * The hidden list is read as a count followed by one int per entry, with non-zero meaning
     * hidden, to match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        oldLassoPath = parcel.readSerializable() as File?,
        oldHidden = List(parcel.readInt()) { parcel.readInt() != 0 },
        oldPaperVersion = parcel.readSerializable() as File,
        newPaperVersion = parcel.readSerializable() as File
    )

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
        }
    }

    private fun toggleLayersHidden(
        hidden: List<Boolean>,
        paperVersion: String,
        lasso: Lasso?,
        canvasViewModel: CanvasViewModel
    ): Boolean {
        var lassoSet = false
        return try {
            // The steps run in order, and an exception stops at the failing one and returns false
            // without reversing the earlier steps.
            canvasViewModel.toggleLayersHidden(hidden)
            canvasViewModel.loadPaperVersion(paperVersion, canvasViewModel.layers.map { it.name })
            canvasViewModel.setLasso(lasso)
            lassoSet = true
            canvasViewModel.updateCanvas()
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_lasso_load_error,
                Toast.LENGTH_SHORT
            ).show()
            // The lasso is released only on failure before setLasso; after it the view model owns it.
            if (!lassoSet) lasso?.release()
            false
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        val oldLasso = oldLassoPath?.let {
            try {
                canvasViewModel.loadLasso(oldLassoPath)
            } catch (_: Exception) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_lasso_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                // Returning before toggleLayersHidden leaves every layer's flag unchanged when the
                // lasso fails to load.
                return false
            }
        }
        return toggleLayersHidden(
            hidden = oldHidden,
            paperVersion = oldPaperVersion.name,
            lasso = oldLasso,
            canvasViewModel = canvasViewModel
        )
    }

    /**
     * Example: the flags [false, true, false] contain a hidden layer, so every entry becomes false
     * and all layers are shown; [false, false] gives [true, true]. Redo therefore depends only on
     * the current flags, not on oldHidden.
     */
    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        // If any layer is hidden, show all layers; otherwise hide all of them
        return toggleLayersHidden(
            hidden = List(canvasViewModel.layers.size) { !canvasViewModel.layers.any { layer -> layer.hidden } },
            paperVersion = newPaperVersion.name,
            lasso = null,
            canvasViewModel = canvasViewModel
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(oldLassoPath)
        // Example: [true, false] is written as 2, 1, 0.
        parcel.writeInt(oldHidden.size)
        oldHidden.forEach { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeSerializable(oldPaperVersion)
        parcel.writeSerializable(newPaperVersion)
    }

    companion object CREATOR : Parcelable.Creator<ToggleLayersHiddenRecord> {
        override fun createFromParcel(parcel: Parcel): ToggleLayersHiddenRecord {
            return ToggleLayersHiddenRecord(parcel)
        }

        override fun newArray(size: Int): Array<ToggleLayersHiddenRecord?> {
            return arrayOfNulls(size)
        }
    }
}
