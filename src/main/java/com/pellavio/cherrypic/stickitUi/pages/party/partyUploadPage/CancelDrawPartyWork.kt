/*
 * Cancels the current draw on the first sticker in the view model's list through native code,
 * doing nothing when the list is empty.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeCancelDraw

class CancelDrawPartyWork: PartyWork, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int, which createFromParcel reads and discards, so reads and writes stay in
        // step.
        parcel.writeInt(1)
    }


    companion object CREATOR : Parcelable.Creator<CancelDrawPartyWork> {
        override fun createFromParcel(parcel: Parcel): CancelDrawPartyWork {
            parcel.readInt()
            return CancelDrawPartyWork()
        }

        override fun newArray(size: Int): Array<CancelDrawPartyWork?> {
            return arrayOfNulls(size)
        }
    }

    override fun work(viewModel: PartyUploadViewModel) {
        viewModel.stickers.firstOrNull()?.run {
            nativeCancelDraw(viewModel.address.value, this.address)
        }
    }

}
