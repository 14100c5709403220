/*
 * Replays one two-pointer background gesture step as queued PartyWork. It carries the previous and
 * current positions of two pointers and hands their eight coordinates, with the view model's
 * address, to the native background control. It then refreshes the canvas. The four points are
 * parceled so the work can be saved and rebuilt, and reading must follow the writing order.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeControlBackground

class ControlBackgroundWork(val last1:PointF, val last2:PointF, val this1:PointF, val this2:PointF):PartyWork,Parcelable{
    override fun work(viewModel: PartyUploadViewModel) {
        nativeControlBackground(
            viewModel.address.value,
            last1.x,
            last1.y,
            last2.x,
            last2.y,
            this1.x,
            this1.y,
            this2.x,
            this2.y,
        )
        // Called with no region, unlike the other works that pass the box their native call
        // returns; nativeControlBackground's result is not read.
        viewModel.updateCanvas()
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is last1, last2, this1, this2. createFromParcel reads by position, so
        // reordering either side swaps points.
        parcel.writeParcelable(last1,flags)
        parcel.writeParcelable(last2,flags)
        parcel.writeParcelable(this1,flags)
        parcel.writeParcelable(this2,flags)
    }
    companion object CREATOR: Parcelable.Creator<ControlBackgroundWork> {
        override fun createFromParcel(parcel: Parcel): ControlBackgroundWork {
            // Each read throws through !! on a null point, which writeToParcel never produces
            // because all four fields are non-null.
            return ControlBackgroundWork(
                parcel.readParcelable(ControlBackgroundWork::class.java.classLoader)!!,
                parcel.readParcelable(ControlBackgroundWork::class.java.classLoader)!!,
                parcel.readParcelable(ControlBackgroundWork::class.java.classLoader)!!,
                parcel.readParcelable(ControlBackgroundWork::class.java.classLoader)!!
            )
        }
        override fun newArray(size: Int): Array<ControlBackgroundWork?> {
            return arrayOfNulls(size)
        }
    }

}
