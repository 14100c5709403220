/*
 * Finishes a paper move that the papers list already holds. It saves the new order and records the
 * move from fromPaperIndex to the current paperIndex. If saving or recording throws, it moves the
 * paper back and shows an error toast. Equal indexes mean nothing moved, so the work returns at
 * once.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ReorderPaperRecord

class ReorderPaperWork(
    val fromPaperIndex: Int
) : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        if (fromPaperIndex == canvasViewModel.paperIndex.value) return

        // This runs before the try, so the event is tracked even when the save fails.
        canvasViewModel.amplitude.track("tool_page_change")

        try {
            canvasViewModel.saveCanvas(
                canvasViewModel.papers.map {
                    it.name
                },
                canvasViewModel.itemDrafts,
            )
            canvasViewModel.makeRecord(
                ReorderPaperRecord(
                    fromPaperIndex,
                    canvasViewModel.paperIndex.value
                )
            )
        } catch (e: Exception) {
            // Moves the paper back. With [P1,P2,P0] and paperIndex 2, P0 returns to index 0,
            // giving [P0,P1,P2].
            canvasViewModel.papers.add(
                fromPaperIndex,
                canvasViewModel.papers.removeAt(canvasViewModel.paperIndex.value)
            )
            canvasViewModel.paperIndex.value = fromPaperIndex
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_paper_reorder_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fromPaperIndex)
    }

    companion object CREATOR : Parcelable.Creator<ReorderPaperWork> {
        override fun createFromParcel(parcel: Parcel): ReorderPaperWork {
            return ReorderPaperWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReorderPaperWork?> {
            return arrayOfNulls(size)
        }
    }
}
