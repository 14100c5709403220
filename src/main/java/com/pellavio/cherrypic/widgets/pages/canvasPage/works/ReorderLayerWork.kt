/*
 * Moves the selected layer to newLayerIndex, keeps it selected there, and redraws the canvas from
 * that layer's native box. The single index is written to and read from a Parcel.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class ReorderLayerWork(
    val newLayerIndex: Int
) : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        val layerIndex = canvasViewModel.layerIndex.value
        // Arguments run left to right, so the selected layer is removed before it is inserted at
        // newLayerIndex. With [A,B,C,D], layerIndex 0 and newLayerIndex 2, the result is
        // [B,C,A,D].
        val layers = canvasViewModel.layers.toMutableList().apply {
            add(
                newLayerIndex,
                removeAt(layerIndex)
            )
        }
        canvasViewModel.layers.clear()
        canvasViewModel.layers.addAll(layers)
        canvasViewModel.layerIndex.value = newLayerIndex

        val layerBox = nativeGetLayerBox(
            canvasViewModel.address.value,
            canvasViewModel.layers[newLayerIndex].address
        )

        // A null box leaves the list reordered but skips the redraw.
        layerBox?.let {
            canvasViewModel.updateCanvas(it)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(newLayerIndex)
    }

    companion object CREATOR : Parcelable.Creator<ReorderLayerWork> {
        override fun createFromParcel(parcel: Parcel): ReorderLayerWork {
            return ReorderLayerWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReorderLayerWork?> {
            return arrayOfNulls(size)
        }
    }
}
