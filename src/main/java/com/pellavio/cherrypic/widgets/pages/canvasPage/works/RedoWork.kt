/*
 * Re-applies the record at cursor - 1 and moves the cursor back one step only when redo returns
 * true. For example, cursor 3 redoes records[2] and leaves the cursor at 2. If the cursor is
 * outside 1..50, the record is missing, or redo fails, nothing changes. The parcel holds one int,
 * which is read back and ignored.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.clamp

class RedoWork : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        if (canvasViewModel.cursor.value > 0 && 50 >= canvasViewModel.cursor.value)
            if (
                canvasViewModel.records.size > canvasViewModel.cursor.value - 1
                && canvasViewModel.records[canvasViewModel.cursor.value - 1].redo(canvasViewModel)
            )
                // clamp keeps the new cursor within 0..50.
                canvasViewModel.cursor.value = clamp(canvasViewModel.cursor.value - 1, 0, 50)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<RedoWork> {
        override fun createFromParcel(parcel: Parcel): RedoWork {
            parcel.readInt()
            return RedoWork()
        }
        override fun newArray(size: Int): Array<RedoWork?> = arrayOfNulls(size)
    }
}
