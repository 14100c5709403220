/*
 * Records a tool switch so it can be undone, keeping the tools before and after the switch and a
 * file with the lasso saved before it. Undo reads that lasso back from disk and restores the old
 * tool. Redo sets the new tool and drops any lasso. Parceling writes the file and both tool names
 * in the same order that Creator reads them back.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import java.io.File

class ChangeToolRecord(
    val oldLassoPath: File,
    val oldTool: Tool,
    val newTool: Tool,
) : Record, Parcelable {
    /**
     * Only a discard from the past side deletes the saved lasso file. The future-side branch
     * leaves it alone.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (!isFuture) {
            try {
                oldLassoPath.delete()
            } catch (_: Exception) {
            }
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        return try {
            // The lasso is loaded before the tool is set, so a failed load leaves the tool
            // unchanged and returns false after the toast.
            canvasViewModel.setLasso(canvasViewModel.loadLasso(oldLassoPath))
            canvasViewModel.tool.value = oldTool
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_lasso_load_error,
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        canvasViewModel.tool.value = newTool
        // Redo always ends with no lasso, because the saved file is only read by undo.
        canvasViewModel.setLasso(null)
        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(oldLassoPath)
        // Tools are stored by enum name, and Tool.valueOf in Creator throws if a stored name
        // matches no constant.
        dest.writeString(oldTool.name)
        dest.writeString(newTool.name)
    }

    class Creator : Parcelable.Creator<ChangeToolRecord> {
        override fun createFromParcel(source: Parcel) =
            ChangeToolRecord(
                source.readSerializable() as File,
                Tool.valueOf(source.readString()!!),
                Tool.valueOf(source.readString()!!),
            )

        override fun newArray(size: Int): Array<ChangeToolRecord?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
