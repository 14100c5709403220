/*
 * Decodes an image file and hands the bitmap to native code as the new background. It then
 * refreshes the canvas, clears the stored background colour string and deletes the file. The
 * parcel holds only the file.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeChangeBackground
import java.io.File

class ChangeBackgroundWork(val path: File): PartyWork, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(path)
    }

    companion object CREATOR : Parcelable.Creator<ChangeBackgroundWork> {
        override fun createFromParcel(parcel: Parcel): ChangeBackgroundWork {
            return ChangeBackgroundWork(path = parcel.readSerializable() as File)
        }

        override fun newArray(size: Int): Array<ChangeBackgroundWork?> {
            return arrayOfNulls(size)
        }
    }

    override fun work(viewModel: PartyUploadViewModel) {
        val option = BitmapFactory.Options()
        // Leaves colour channels unscaled by alpha, matching the decode in AddStickerWork.
        option.inPremultiplied = false
        val bitmap = BitmapFactory.decodeFile(path.path, option)
        nativeChangeBackground(viewModel.address.value, bitmap)
        viewModel.updateCanvas()
        // ColorBackgroundWork sets a hex string here, so clearing it drops any colour left from an
        // earlier colour change.
        viewModel.backgroundData.value = null
        try{
            path.delete()
        }catch (e: Exception) { }
    }
}
