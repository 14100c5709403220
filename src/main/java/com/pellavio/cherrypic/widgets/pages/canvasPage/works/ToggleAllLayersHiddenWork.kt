/*
 * Hides or shows every layer of the current paper at once. It snapshots each layer's hidden flag
 * and the paper's current version path, then saves a new paper version and records both. It then
 * applies one flag to every layer, clears the lasso and redraws. Any exception shows an error
 * toast.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ToggleLayersHiddenRecord

class ToggleAllLayersHiddenWork : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        try {
            val prevHiddens = canvasViewModel.layers.map { it.hidden }
            // Hide every layer when none is hidden, otherwise show them all
            val hidden = canvasViewModel.layers.none { it.hidden }
            val lassoPath = canvasViewModel.lassoPath
            val prevVersion = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                .path(canvasViewModel.canvasPath)
            val nextVersion = canvasViewModel.savePaperVersion(
                canvasViewModel.layers.map { it.name }
            )

            canvasViewModel.makeRecord(
                ToggleLayersHiddenRecord(lassoPath, prevHiddens, prevVersion, nextVersion)
            )
            // Flags [true,false] give hidden = false, so both layers are shown. Flags
            // [false,false] give true, so both are hidden. With no layers, the list passed is
            // empty.
            canvasViewModel.toggleLayersHidden(List(canvasViewModel.layers.size) { hidden })
            canvasViewModel.setLasso(null)
            canvasViewModel.updateCanvas()
        } catch (e: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_hidden_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads this int back and ignores it, so reads stay in step with writes.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ToggleAllLayersHiddenWork> {
        override fun createFromParcel(parcel: Parcel): ToggleAllLayersHiddenWork {
            return ToggleAllLayersHiddenWork().apply { parcel.readInt() }
        }

        override fun newArray(size: Int): Array<ToggleAllLayersHiddenWork?> {
            return arrayOfNulls(size)
        }
    }
}
