/*
 * Merges the selected layer with the layer just after it in the list into one new layer, with an
 * undo record. Four guards run first; each shows its own toast and returns. A new layer is then
 * created and the paper saved with the new layer order. After that the native merge runs and a
 * MergeLayerRecord is made. Only after all that are the old layers released and the view model's
 * list replaced. The inner catch deletes the new layer, re-saves the old order and rethrows to the
 * outer catch, which shows the general merge error.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeMergeLayer
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.MergeLayerRecord
import java.io.File

class MergeLayerWork : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        // The top layer is at layerIndex and the bottom at layerIndex + 1. With 3 layers and index
        // 2, 2 <= 2 holds, so there is no layer below to merge into.
        if (canvasViewModel.layers.size - 1 <= canvasViewModel.layerIndex.value) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_merge_last_layer_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (canvasViewModel.layers[canvasViewModel.layerIndex.value].lock) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_merge_top_lock_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (canvasViewModel.layers[canvasViewModel.layerIndex.value + 1].lock) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_merge_bottom_lock_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Only the bottom layer is checked for itemInfo; the top layer is not.
        if (canvasViewModel.layers[canvasViewModel.layerIndex.value + 1].itemInfo != null) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_merge_bottom_item_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        try {
            val merge = canvasViewModel.createLayer(canvasViewModel.paperPath)

            // A working copy keeps the view model's list untouched until every step below
            // succeeds.
            val layerList = canvasViewModel.layers.toMutableList()
            val oldLayerNames = canvasViewModel.layers.map { it.name }
            // Removing the top shifts the bottom into the same index, so both removals use
            // layerIndex. For example [A,B,C] with index 0 becomes [M,C].
            val top = layerList.removeAt(canvasViewModel.layerIndex.value)
            val bottom = layerList.removeAt(canvasViewModel.layerIndex.value)
            layerList.add(canvasViewModel.layerIndex.value, merge)

            try {
                val paper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                // The paper is saved with the new order before the merge runs, which is why the
                // catch must re-save oldLayerNames.
                canvasViewModel.savePaper(paper.name, layerList.map { it.name }, paper.version)

                // A null result counts as failure; a non-null box is passed to updateCanvas at the
                // end.
                val box = nativeMergeLayer(
                    canvasViewModel.address.value,
                    merge.address,
                    top.address,
                    bottom.address,
                    canvasViewModel.application.assets
                ) ?: throw Exception()

                // Arguments are evaluated in order, so oldPaperVersion is read before
                // savePaperVersion writes the new one. The lasso path is captured here before
                // setLasso(null) clears it.
                canvasViewModel.makeRecord(
                    MergeLayerRecord(
                        oldLassoPath = canvasViewModel.lassoPath,
                        bottomLayerPath = File(canvasViewModel.paperPath, bottom.name),
                        topLayerPath = File(canvasViewModel.paperPath, top.name),
                        mergedLayerPath = File(canvasViewModel.paperPath, merge.name),
                        oldPaperVersion = canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath),
                        newPaperVersion = canvasViewModel.savePaperVersion(layerList.map { it.name })
                    )
                )

                // The replaced layers are released only once the record exists, so a failure above
                // leaves them usable.
                top.release()
                bottom.release()
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(layerList)
                canvasViewModel.saveLayerVersion()
                canvasViewModel.setLasso(null)

                canvasViewModel.updateCanvas(box)
            } catch (_: Exception) {
                // Discard the merged layer that was created for this attempt
                merge.release()
                // Deletion errors are swallowed so the paper order is still restored.
                File(canvasViewModel.paperPath, merge.name).run {
                    try {
                        delete()
                    } catch (_: Exception) { }
                }
                // Restore the paper's previous layer order
                val oldPaper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                canvasViewModel.savePaper(oldPaper.name, oldLayerNames, oldPaper.version)
                // Rethrown so the outer catch shows the toast. An exception from createLayer skips
                // this cleanup because no new layer exists yet.
                throw Exception("Failed to save layer or paper")
            }
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_layer_merge_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this single int back and ignores it, so both methods must stay in
        // step.
        out.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<MergeLayerWork> {
        override fun createFromParcel(parcel: Parcel): MergeLayerWork {
            parcel.readInt()
            return MergeLayerWork()
        }
        override fun newArray(size: Int): Array<MergeLayerWork?> = arrayOfNulls(size)
    }
}
