/*
 * Switches the selected layer. It records the lasso path and the old and new indexes before the
 * change, then clears the lasso.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.SelectLayerRecord

class SelectLayerWork(
    val layerIndex: Int
) : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        // Selecting the layer that is already selected makes no record and keeps the lasso.
        if (layerIndex == canvasViewModel.layerIndex.value) return

        // The record is built before layerIndex is reassigned, so it holds the previous index.
        canvasViewModel.makeRecord(
            SelectLayerRecord(
                canvasViewModel.lassoPath,
                canvasViewModel.layerIndex.value,
                layerIndex
            )
        )
        canvasViewModel.layerIndex.value = layerIndex
        canvasViewModel.setLasso(null)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layerIndex)
    }

    companion object CREATOR : Parcelable.Creator<SelectLayerWork> {
        override fun createFromParcel(parcel: Parcel): SelectLayerWork {
            return SelectLayerWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectLayerWork?> {
            return arrayOfNulls(size)
        }
    }
}
