/*
 * Switches to another paper. It loads that paper's layers and records the old paper and layer
 * selection along with the new paper at layer 0. It then swaps the layer list, clears the lasso
 * and redraws. Any exception, including an out-of-range paperIndex, shows a load error toast
 * instead.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.SelectPaperRecord

class SelectPaperWork(
    val paperIndex: Int
) : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        if (paperIndex == canvasViewModel.paperIndex.value) return

        try {
            // Loading runs before any state changes, so a failed load leaves the current paper,
            // layers and selection untouched.
            val layerDrafts = canvasViewModel.loadLayers(canvasViewModel.papers[paperIndex].name)

            canvasViewModel.makeRecord(
                SelectPaperRecord(
                    canvasViewModel.lassoPath,
                    canvasViewModel.paperIndex.value,
                    canvasViewModel.layerIndex.value,
                    paperIndex,
                    0
                )
            )
            canvasViewModel.paperIndex.value = paperIndex
            // Old layers are released while the list still reaches them, then replaced by the
            // loaded drafts.
            canvasViewModel.layers.forEach { it.release() }
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(layerDrafts)
            // A new paper always opens on layer 0, which matches the 0 stored in the record.
            canvasViewModel.layerIndex.value = 0
            canvasViewModel.setLasso(null)
            canvasViewModel.updateCanvas()
        } catch (e: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_paper_load_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(paperIndex)
    }

    companion object CREATOR : Parcelable.Creator<SelectPaperWork> {
        override fun createFromParcel(parcel: Parcel): SelectPaperWork {
            return SelectPaperWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectPaperWork?> {
            return arrayOfNulls(size)
        }
    }
}
