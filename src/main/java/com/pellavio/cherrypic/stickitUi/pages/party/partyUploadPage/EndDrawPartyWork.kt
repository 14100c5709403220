/*
 * Finishes a paint or erase stroke on the party canvas. work() picks the effective tool from the
 * view model and the button flag, then hands the canvas address and the first sticker's address to
 * the matching native end call. The flag travels through a Parcel as an int.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.nativeEndErase
import com.pellavio.cherrypic.nativeEndPaint

class EndDrawPartyWork(
    val buttonPressed: Boolean
) : PartyWork, Parcelable {
    override fun work(viewModel: PartyUploadViewModel) {
        // A pressed button switches any other tool to erasing
        val tool = if (viewModel.tool.value != PartyTool.Erase && buttonPressed) {
            PartyTool.Erase
        } else {
            viewModel.tool.value ?: return
        }
        when (tool) {
            PartyTool.Paint, PartyTool.Color -> {
                val sticker = viewModel.stickers.firstOrNull() ?: return
                nativeEndPaint(viewModel.address.value!!, sticker.address)
            }
            PartyTool.Erase -> {
                val sticker = viewModel.stickers.firstOrNull() ?: return
                nativeEndErase(viewModel.address.value!!, sticker.address, viewModel.appContext.assets)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (buttonPressed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndDrawPartyWork> {
        override fun createFromParcel(parcel: Parcel): EndDrawPartyWork {
            return EndDrawPartyWork(parcel)
        }

        override fun newArray(size: Int): Array<EndDrawPartyWork?> {
            return arrayOfNulls(size)
        }
    }
}
