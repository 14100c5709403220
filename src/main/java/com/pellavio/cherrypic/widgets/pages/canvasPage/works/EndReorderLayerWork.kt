/*
 * Finishes a drag that moved a layer: it saves the paper with the reordered layer names and
 * records an undo step from fromLayerIndex to the current layerIndex. If saving or recording
 * fails, it runs ReorderLayerWork with fromLayerIndex and shows an error toast. fromLayerIndex is
 * the only state and is parcelled as a plain int.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ReorderLayerRecord

class EndReorderLayerWork(val fromLayerIndex: Int) : Work, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndReorderLayerWork> = Creator()
    }

    class Creator : Parcelable.Creator<EndReorderLayerWork> {
        override fun createFromParcel(parcel: Parcel): EndReorderLayerWork {
            return EndReorderLayerWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<EndReorderLayerWork?> {
            return arrayOfNulls(size)
        }
    }

    override fun work(canvasViewModel: CanvasViewModel) {
        // A drop at the start position is not a move, so nothing is saved, tracked or recorded.
        if (fromLayerIndex == canvasViewModel.layerIndex.value) {
            return
        }

        // The analytics event is sent only for real moves and before saving, so it is sent even
        // when the save fails.
        canvasViewModel.amplitude.track("tool_layer_change")

        try {
            canvasViewModel.papers[canvasViewModel.paperIndex.value].apply {
                // The paper is saved in its new layer order first; the record then stores both
                // indices and the paper version built from the same names.
                canvasViewModel.savePaper(
                    name,
                    canvasViewModel.layers.map { it -> it.name },
                    version
                )
                canvasViewModel.makeRecord(
                    ReorderLayerRecord(
                        fromLayerIndex,
                        canvasViewModel.layerIndex.value,
                        canvasViewModel.papers[canvasViewModel.paperIndex.value]
                            .path(canvasViewModel.canvasPath),
                        canvasViewModel.savePaperVersion(
                            canvasViewModel.layers.map { it -> it.name }
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // ReorderLayerWork receives fromLayerIndex to undo the in-memory move when the save or
            // record fails.
            ReorderLayerWork(fromLayerIndex).work(canvasViewModel)

            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_reorder_error,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Matches the Creator, which reads this single int back as fromLayerIndex.
        parcel.writeInt(fromLayerIndex)
    }
}
