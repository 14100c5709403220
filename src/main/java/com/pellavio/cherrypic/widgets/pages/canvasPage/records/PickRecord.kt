/*
 * Undo/redo entry for a pick. undo clears the view model's lasso and restores oldLayerIndex, while
 * redo reloads the lasso saved at newLassoPath and switches to newLayerIndex. clear deletes that
 * lasso file only when isFuture is true. The record is Parcelable: it writes two ints and then the
 * File, and CREATOR must read them back in that same order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

/* < 인자 선정> */
class PickRecord(
    val oldLayerIndex: Int,
    val newLayerIndex: Int,
    val newLassoPath: File
) : Record, Parcelable {
    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        // 페이지 라쏘 초기화
        canvasViewModel.setLasso(null)
        // 레이어 인덱스 변경
        canvasViewModel.layerIndex.value = oldLayerIndex
        return true
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        // If the lasso fails to load, redo shows a toast and returns false. The layer index stays
        // unchanged because its assignment comes after the load.
        return try {
            // 라쏘를 불러옴
            canvasViewModel.setLasso(canvasViewModel.loadLasso(newLassoPath))
            // 레이어 인덱스 변경
            canvasViewModel.layerIndex.value = newLayerIndex
            true
        } catch (exception: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_lasso_load_error,
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            // A failed delete is swallowed, so clear does not throw from here.
            try { newLassoPath.delete() } catch(e:Exception) {}
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(oldLayerIndex)
            writeInt(newLayerIndex)
            writeSerializable(newLassoPath)
        }
    }

    companion object CREATOR : Parcelable.Creator<PickRecord> {
        override fun createFromParcel(parcel: Parcel): PickRecord {
            return PickRecord(
                oldLayerIndex = parcel.readInt(),
                newLayerIndex = parcel.readInt(),
                newLassoPath = parcel.readSerializable() as File
            )
        }

        override fun newArray(size: Int): Array<PickRecord?> {
            return arrayOfNulls(size)
        }
    }
}
