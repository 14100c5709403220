/*
 * Undo/redo entry for switching the selected layer. redo moves to newLayerIndex and drops the
 * lasso. undo reloads the lasso saved at oldLassoPath, if there is one, and returns to
 * oldLayerIndex. clear deletes that lasso file only when isFuture is false. The nullable File is
 * parcelled first, and CREATOR reads it back as File? in the same order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

/* < 레이어 선택> */
class SelectLayerRecord(
    private val oldLassoPath: File?,
    private val oldLayerIndex: Int,
    private val newLayerIndex: Int
) : Record, Parcelable {
    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        // 라쏘를 원래 상태로 복구
        oldLassoPath?.also {
            try {
                canvasViewModel.setLasso(canvasViewModel.loadLasso(it))
            } catch (exception: Exception) {
                Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_load_error, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // 원래 레이어로 변경
        canvasViewModel.layerIndex.value = oldLayerIndex
        return true
    }

    /**
     * Always returns true, and no file is read.
     */
    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        // 레이어 인덱스 변경
        canvasViewModel.layerIndex.value = newLayerIndex
        // 라쏘 초기화
        canvasViewModel.setLasso(null)
        return true
    }

    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (!isFuture) {
            try {
                oldLassoPath?.delete()
            } catch (exception: Exception) {}
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeSerializable(oldLassoPath)
            writeInt(oldLayerIndex)
            writeInt(newLayerIndex)
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectLayerRecord> {
        override fun createFromParcel(parcel: Parcel): SelectLayerRecord {
            return SelectLayerRecord(
                oldLassoPath = parcel.readSerializable() as File?,
                oldLayerIndex = parcel.readInt(),
                newLayerIndex = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SelectLayerRecord?> {
            return arrayOfNulls(size)
        }
    }
}
