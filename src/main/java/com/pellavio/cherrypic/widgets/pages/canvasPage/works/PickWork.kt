/*
 * Sets the preview index to the selected layer, then hands the rest to pick on a new EndDrawWork
 * built with false. The index is written before pick runs, so pick sees it. The parcel holds one
 * int, which is read back and ignored.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class PickWork : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        canvasViewModel.previewIndex.value = canvasViewModel.layerIndex.value
        EndDrawWork(false).pick(canvasViewModel)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<PickWork> {
        override fun createFromParcel(parcel: Parcel): PickWork {
            parcel.readInt()
            return PickWork()
        }
        override fun newArray(size: Int): Array<PickWork?> = arrayOfNulls(size)
    }
}
