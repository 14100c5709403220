/*
 * Sends a touch location to native code, which rotates and scales the current lasso. The canvas is
 * then redrawn with the returned box and the points are refreshed. Nothing changes when there is
 * no lasso or when native code returns no box.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeRotateScaleLasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class RotateScaleLassoWork(val location: PointF) : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        canvasViewModel.lasso.value?.let { lasso ->
            val lassoBox = nativeRotateScaleLasso(
                canvasViewModel.address.value,
                lasso.address,
                location.x,
                location.y
            )

            lassoBox?.let {
                canvasViewModel.updateCanvas(it)
                canvasViewModel.updatePoints()
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, flags)
    }

    companion object CREATOR : Parcelable.Creator<RotateScaleLassoWork> {
        override fun createFromParcel(parcel: Parcel): RotateScaleLassoWork {
            // The !! throws if the parcel holds no PointF. This class's class loader is passed to
            // readParcelable.
            return RotateScaleLassoWork(parcel.readParcelable(RotateScaleLassoWork::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RotateScaleLassoWork?> {
            return arrayOfNulls(size)
        }
    }
}
