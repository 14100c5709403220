/*
 * Sets a flat colour background through native code from an ARGB int, refreshes the canvas and
 * records the colour in the view model as a hex string. The parcel holds just the int.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeColorBackground
import okhttp3.internal.toHexString

class ColorBackgroundWork(val color: Int): PartyWork, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
    }

    companion object CREATOR : Parcelable.Creator<ColorBackgroundWork> {
        override fun createFromParcel(parcel: Parcel): ColorBackgroundWork {
            return ColorBackgroundWork(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ColorBackgroundWork?> {
            return arrayOfNulls(size)
        }
    }

    override fun work(viewModel: PartyUploadViewModel) {
        // Split the RGB channels into 0..1 floats for the native side
        val nRed : Float = ((color and 0x00FF0000) shr 16) / 255f
        // Example: 0xFF3366CC gives red 0x33 = 51 → 0.2, green 0x66 = 102 → 0.4 and blue 0xCC =
        // 204 → 0.8, and the alpha byte is dropped.
        val nGreen : Float = ((color and 0x0000FF00) shr 8) / 255f
        val nBlue : Float = (color and 0x000000FF) / 255f
        nativeColorBackground(viewModel.address.value, nRed, nGreen, nBlue, viewModel.appContext.assets)
        viewModel.updateCanvas()
        viewModel.backgroundData.value = color.toHexString()
    }
}
