/*
 * Sets up a fresh party canvas: it resizes it to 1080 and 1920 through the native layer, fills the
 * background with components 1f, 1f, 1f, then refreshes the view model's canvas.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.nativeColorBackground
import com.pellavio.cherrypic.nativeResizeCanvas

class InitializeWork() : PartyWork, Parcelable {
    override fun work(viewModel: PartyUploadViewModel) {
        nativeResizeCanvas(viewModel.address.value!!, 1080, 1920)
        nativeColorBackground(viewModel.address.value!!, 1f, 1f, 1f, viewModel.appContext.assets)
        // Called with no box, unlike the box-limited updates in the insert and move works.
        viewModel.updateCanvas()
    }

    constructor(parcel: Parcel) : this() {
        // Reads and drops the placeholder int written by writeToParcel.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InitializeWork> {
        override fun createFromParcel(parcel: Parcel): InitializeWork {
            return InitializeWork(parcel)
        }

        override fun newArray(size: Int): Array<InitializeWork?> {
            return arrayOfNulls(size)
        }
    }
}
