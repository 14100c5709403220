/*
 * Undo/redo entry for moving a layer within the current paper. Both directions go through reorder.
 * It moves the layer in a copy of the layer list, saves the paper with the new layer-name order,
 * and swaps the copy into the view model. It then selects the moved layer, loads the paper version
 * file for that direction and redraws that layer's box. undo moves from newLayerIndex back to
 * oldLayerIndex with oldPaperVersion, and redo does the reverse with newPaperVersion. clear
 * deletes the version file of the side being cleared.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

/* < 레이어 순서변경> */
class ReorderLayerRecord(
    private val oldLayerIndex: Int,
    private val newLayerIndex: Int,
    private val oldPaperVersion: File,
    private val newPaperVersion: File
) : Record, Parcelable {
    private fun reorder(from: Int, to: Int, paperVersion: String, canvasViewModel: CanvasViewModel): Boolean {
        try {
            // 레이어 이동 후 저장
            val layers = canvasViewModel.layers.toMutableList().apply {
                // removeAt runs first, so `to` indexes the shortened list. For example, moving
                // from 0 to 2 in [A,B,C] removes A to leave [B,C], then inserts it to give
                // [B,C,A].
                add(to, removeAt(from))
            }
            canvasViewModel.papers[canvasViewModel.paperIndex.value!!].apply {
                canvasViewModel.apply {
                    savePaper(name, layers.map { it.name }, version)
                    // 레이어 새로 불러옴
                    this.layers.apply {
                        clear()
                        addAll(layers)
                    }
                    layerIndex.value = to
                    loadPaperVersion(paperVersion, layers.map { it.name })
                    // The canvas is redrawn only when the native call returns a box. A null result
                    // skips updateCanvas but still counts as success.
                    nativeGetLayerBox(address.value!!, layers[to].address)?.also { updateCanvas(it) }
                }
            }
            return true
        } catch (exception: Exception) {
            // Any exception lands here with a toast and a false result, including a bad index or a
            // null paperIndex or address value. Steps that already ran are not rolled back.
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_reorder_error, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        return reorder(newLayerIndex, oldLayerIndex, oldPaperVersion.name, canvasViewModel)
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return reorder(oldLayerIndex, newLayerIndex, newPaperVersion.name, canvasViewModel)
    }

    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        try {
            if (isFuture) newPaperVersion.delete()
            else oldPaperVersion.delete()
        } catch (exception: Exception) {}
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(oldLayerIndex)
            writeInt(newLayerIndex)
            writeSerializable(oldPaperVersion)
            writeSerializable(newPaperVersion)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReorderLayerRecord> {
        override fun createFromParcel(parcel: Parcel): ReorderLayerRecord {
            return ReorderLayerRecord(
                oldLayerIndex = parcel.readInt(),
                newLayerIndex = parcel.readInt(),
                oldPaperVersion = parcel.readSerializable() as File,
                newPaperVersion = parcel.readSerializable() as File
            )
        }

        override fun newArray(size: Int): Array<ReorderLayerRecord?> {
            return arrayOfNulls(size)
        }
    }
}
