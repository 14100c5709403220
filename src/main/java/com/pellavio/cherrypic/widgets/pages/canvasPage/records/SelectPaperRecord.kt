/*
 * Undo/redo entry for switching to another paper. Both directions go through select. It loads the
 * target paper's layers, sets paperIndex, releases and replaces the current layers, sets
 * layerIndex, installs the given lasso and redraws. redo passes no lasso. undo first loads the
 * lasso saved at oldLassoPath, if there is one, so a lasso load failure stops undo before any
 * paper state changes. clear deletes that lasso file only when isFuture is false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import java.io.File

/* < 페이지 선택> */
class SelectPaperRecord(
    private val oldLassoPath: File?,
    private val oldPaperIndex: Int,
    private val oldLayerIndex: Int,
    private val newPaperIndex: Int,
    private val newLayerIndex: Int
) : Record, Parcelable {
    /**
     * Layers are loaded before any view model state changes. A failed load therefore returns false
     * with the current paper, layers and lasso as they were.
     */
    fun select(lasso: Lasso?, layerIndex: Int, paperIndex: Int, canvasViewModel: CanvasViewModel): Boolean {
        var lassoSet = false
        try {
            // 레이어 불러옴
            val layers = canvasViewModel.loadLayers(canvasViewModel.papers[paperIndex].name)
            // 페이지 변경
            canvasViewModel.paperIndex.value = paperIndex
            // 레이어 새로 불러옴
            canvasViewModel.layers.apply {
                // The old layers are released before the list drops them and takes the newly
                // loaded ones.
                forEach { it.release() }
                clear()
                addAll(layers)
            }
            canvasViewModel.layerIndex.value = layerIndex
            // 라쏘 복구
            canvasViewModel.setLasso(lasso)
            // From this point the view model holds the lasso, so the catch must not release it
            // even if updateCanvas throws.
            lassoSet = true
            canvasViewModel.updateCanvas()
            return true
        } catch (exception: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_load_error, Toast.LENGTH_SHORT).show()
            // A lasso not yet handed to the view model is released here to avoid a leak.
            if (!lassoSet) lasso?.release()
        }
        return false
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        // 라쏘 복구
        val lasso = oldLassoPath?.let {
            try {
                canvasViewModel.loadLasso(it)
            } catch (exception: Exception) {
                Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_load_error, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // 이전 페이지 레이어로 변경
        return select(lasso, oldLayerIndex, oldPaperIndex, canvasViewModel)
    }

    /**
     * Always passes a null lasso, so the target paper opens after setLasso(null).
     */
    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        // 대상 페이지 레이어로 변경
        return select(null, newLayerIndex, newPaperIndex, canvasViewModel)
    }

    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (!isFuture) {
            oldLassoPath?.apply {
                try {
                    delete()
                } catch (exception: Exception) {}
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeSerializable(oldLassoPath)
            writeInt(oldPaperIndex)
            writeInt(oldLayerIndex)
            writeInt(newPaperIndex)
            writeInt(newLayerIndex)
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectPaperRecord> {
        override fun createFromParcel(parcel: Parcel): SelectPaperRecord {
            return SelectPaperRecord(
                oldLassoPath = parcel.readSerializable() as File?,
                oldPaperIndex = parcel.readInt(),
                oldLayerIndex = parcel.readInt(),
                newPaperIndex = parcel.readInt(),
                newLayerIndex = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SelectPaperRecord?> {
            return arrayOfNulls(size)
        }
    }
}
