/*
 * Applies one of nine bundled template images as the canvas background. Index 0 to 8 picks the
 * drawable, which is decoded and passed with x, y and scale to nativeTemplateBackground. The
 * canvas is then refreshed, and the parameters are stored as JSON in backgroundData. Any other
 * index returns before anything changes. The index, offset and scale are the whole state and
 * round-trip through the Parcel.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeTemplateBackground
import org.json.JSONObject

class TemplateBackgroundWork(val index: Int, val x: Float, val y: Float, val scale: Float) : PartyWork,
    Parcelable {
    override fun work(viewModel: PartyUploadViewModel) {
        val options = BitmapFactory.Options()
        // With premultiplied alpha and density scaling both turned off, the native code gets the
        // raw pixel values at the image's stored size.
        options.inPremultiplied = false
        options.inScaled = false
        val bitmap = BitmapFactory.decodeResource(
            viewModel.appContext.resources, when(index){
                0 -> R.drawable.party_template1
                1 -> R.drawable.party_template2
                2 -> R.drawable.party_template3
                3 -> R.drawable.party_template4
                4 -> R.drawable.party_template5
                5 -> R.drawable.party_template6
                6 -> R.drawable.party_template7
                7 -> R.drawable.party_template8
                8 -> R.drawable.party_template9
                else -> return
            }, options
        )
        nativeTemplateBackground(viewModel.address.value!!, bitmap, x, y, scale)
        viewModel.updateCanvas()
        // For example, index 2, x 10, y 20 and scale 1.5 are stored as an object with the keys
        // index, x, y and scale.
        viewModel.backgroundData.value = JSONObject(mapOf(
            "index" to index,
            "x" to x,
            "y" to y,
            "scale" to scale
        )).toString()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeFloat(scale)
    }
    companion object CREATOR : Parcelable.Creator<TemplateBackgroundWork> {
        override fun createFromParcel(source: Parcel): TemplateBackgroundWork {
            return TemplateBackgroundWork(source.readInt(), source.readFloat(), source.readFloat(), source.readFloat())
        }
        override fun newArray(size: Int): Array<TemplateBackgroundWork?> = arrayOfNulls(size)
    }
}
