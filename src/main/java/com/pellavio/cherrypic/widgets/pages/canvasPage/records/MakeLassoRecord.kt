/*
 * Records a lasso change as a pair of lasso file paths, where null means no lasso. Undo and redo
 * both go through make, with the old or the new path. Clear deletes whichever file the history no
 * longer needs.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

class MakeLassoRecord(
    private val oldLassoPath: File?,
    private val newLassoPath: File?,
) : Record, Parcelable {
    /**
     * The lasso is loaded before setLasso is called, so a failed load shows a toast, returns false
     * and leaves the current lasso in place; a null path clears the lasso by passing null.
     */
    fun make(lassoPath: File?, canvasViewModel: CanvasViewModel): Boolean {
        val lasso = if (lassoPath != null) {
            try {
                canvasViewModel.loadLasso(lassoPath)
            } catch (_: Exception) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_lasso_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        } else {
            null
        }
        canvasViewModel.setLasso(lasso)
        return true
    }

    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        // One try covers both branches because each call deletes a single file; isFuture true
        // picks the redo-side file.
        try {
            if (isFuture) {
                newLassoPath?.delete()
            } else {
                oldLassoPath?.delete()
            }
        } catch (_: Exception) {

        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        return make(oldLassoPath, canvasViewModel)
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return make(newLassoPath, canvasViewModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The order must match createFromParcel; null paths are written and read back as null.
        parcel.writeSerializable(oldLassoPath)
        parcel.writeSerializable(newLassoPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MakeLassoRecord> = Creator()
    }

    class Creator : Parcelable.Creator<MakeLassoRecord> {
        override fun createFromParcel(parcel: Parcel): MakeLassoRecord {
            return MakeLassoRecord(
                parcel.readSerializable() as File?,
                parcel.readSerializable() as File?
            )
        }

        override fun newArray(size: Int): Array<MakeLassoRecord?> {
            return arrayOfNulls(size)
        }
    }
}
