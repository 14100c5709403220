/*
 * Undoes one step: the record at the cursor index is asked to undo itself, and the cursor moves up
 * by one only when that record reports success.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.clamp

class UndoWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        // The && chain short-circuits, so records is indexed only when the cursor is within 0..49
        // and below its size; e.g. cursor 49 undoes and becomes 50, after which further undos
        // stop.
        if (0 <= canvasViewModel.cursor.value &&
            canvasViewModel.cursor.value < 50 &&
            canvasViewModel.cursor.value < canvasViewModel.records.size &&
            canvasViewModel.records[canvasViewModel.cursor.value].undo(canvasViewModel)
        ) {
            //undo success
            canvasViewModel.cursor.value =
                clamp(canvasViewModel.cursor.value + 1, 0, 50)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<UndoWork> {
        override fun createFromParcel(source: Parcel): UndoWork {
            source.readInt()
            return UndoWork()
        }

        override fun newArray(size: Int): Array<UndoWork?> {
            return arrayOfNulls(size)
        }
    }
}
