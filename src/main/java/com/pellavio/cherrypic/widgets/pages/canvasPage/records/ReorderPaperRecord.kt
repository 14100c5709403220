/*
 * Undo/redo entry for moving a paper in the canvas's paper list. reorder builds the reordered list
 * and saves the canvas with the new paper-name order and the view model's itemDrafts. It then
 * replaces the view model's papers and selects the moved paper. undo and redo call it with the two
 * indices swapped. The record holds no files, so clear does nothing, and only the two indices are
 * parcelled.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/* < 페이지 순서변경> */
class ReorderPaperRecord(
    private val oldPaperIndex: Int,
    private val newPaperIndex: Int
) : Record, Parcelable {
    private fun reorder(from: Int, to: Int, canvasViewModel: CanvasViewModel): Boolean {
        return try {
            // 페이지 이동 후 저장
            val papers = canvasViewModel.papers.toMutableList().apply {
                // `to` refers to the list after the removal, so calling reorder again with the
                // indices swapped restores the original order.
                add(to, removeAt(from))
            }
            // Saving happens before the in-memory list is replaced, so a failed save leaves papers
            // and paperIndex unchanged.
            canvasViewModel.saveCanvas(papers.map { it.name }, canvasViewModel.itemDrafts)
            // 페이지 새로 불러옴
            canvasViewModel.papers.apply {
                clear()
                addAll(papers)
            }
            canvasViewModel.paperIndex.value = to
            true
        } catch (exception: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_paper_reorder_error, Toast.LENGTH_SHORT).show()
            false
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        return reorder(newPaperIndex, oldPaperIndex, canvasViewModel)
    }

    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return reorder(oldPaperIndex, newPaperIndex, canvasViewModel)
    }

    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        // 사용 안함
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(oldPaperIndex)
            writeInt(newPaperIndex)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReorderPaperRecord> {
        override fun createFromParcel(parcel: Parcel): ReorderPaperRecord {
            return ReorderPaperRecord(
                oldPaperIndex = parcel.readInt(),
                newPaperIndex = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReorderPaperRecord?> {
            return arrayOfNulls(size)
        }
    }
}
