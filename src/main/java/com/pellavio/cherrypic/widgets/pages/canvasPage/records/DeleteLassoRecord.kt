/*
 * Holds the files around one lasso deletion so the canvas can be moved back and forth across it,
 * and writes them to a Parcel. Undo reloads the lasso from lassoPath and applies the old layer and
 * paper versions. Redo clears the lasso and applies the new versions. Both go through setTarget,
 * which applies the layer version before it touches the lasso or paper. clear deletes only the
 * files that one direction reads.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

class DeleteLassoRecord(
    private val lassoPath: File,
    private val oldLayerVersion: File?,
    private val newLayerVersion: File?,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {

    /**
     * Fields are read back in the same order writeToParcel writes them, and the two layer versions
     * may come back null.
     */
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteLassoRecord> = object : Parcelable.Creator<DeleteLassoRecord> {
            override fun createFromParcel(parcel: Parcel): DeleteLassoRecord {
                return DeleteLassoRecord(
                    parcel.readSerializable() as File,
                    parcel.readSerializable() as File?,
                    parcel.readSerializable() as File?,
                    parcel.readSerializable() as File,
                    parcel.readSerializable() as File,
                )
            }

            override fun newArray(size: Int): Array<DeleteLassoRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * With isFuture set, it deletes the files that only redo reads, which are the new versions.
     * Otherwise it deletes the files that only undo reads: the lasso and the old versions. Each
     * delete has its own try, so one failure does not skip the rest.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            try {
                newLayerVersion?.delete()
            } catch (_: Exception) {
            }
            try {
                newPaperVersion.delete()
            } catch (_: Exception) {
            }
        } else {
            try {
                lassoPath.delete()
            } catch (_: Exception) {
            }
            try {
                oldLayerVersion?.delete()
            } catch (_: Exception) {
            }
            try {
                oldPaperVersion.delete()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The layer version is loaded first, so a null result aborts before the lasso or canvas
     * changes. On failure, the lasso passed in is released unless it was already handed to the view
     * model.
     */
    private fun setTarget(lasso: Lasso?, layerVersion: String?, paperVersion: String, canvasViewModel: CanvasViewModel): Boolean {
        // Tracks whether the view model has taken the lasso, so the catch block knows whether it
        // still owns it.
        var lassoSet = false
        try {
            val box = canvasViewModel.loadLayerVersion(layerVersion)
            // A missing layer version is turned into an exception so it takes the same error path.
            if (box == null) throw Exception()
            canvasViewModel.setLasso(lasso)
            lassoSet = true
            canvasViewModel.updateCanvas(box)
            // The paper version is applied with the names of the layers the view model now holds.
            canvasViewModel.loadPaperVersion(paperVersion, canvasViewModel.layers.map { it.name })
            return true
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_load_error, Toast.LENGTH_SHORT).show()
            if (!lassoSet) lasso?.release()
        }
        return false
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        try {
            val lasso = canvasViewModel.loadLasso(lassoPath)
            // setTarget shows its own toast and returns false on failure, so this catch handles
            // errors from loadLasso.
            return setTarget(lasso, oldLayerVersion?.name, oldPaperVersion.name, canvasViewModel)
        } catch (_: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_load_error, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        // Redo passes no lasso, so setLasso(null) runs along with the new layer and paper
        // versions.
        return setTarget(null, newLayerVersion?.name, newPaperVersion.name, canvasViewModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(lassoPath)
        parcel.writeSerializable(oldLayerVersion)
        parcel.writeSerializable(newLayerVersion)
        parcel.writeSerializable(oldPaperVersion)
        parcel.writeSerializable(newPaperVersion)
    }
}
