/*
 * Applies one pointer sample of freehand drawing to the front sticker layer. The stored tool,
 * forced to erase while the stylus button is held, chooses between the native paint call and the
 * native erase call; any other tool does nothing. The paint call gets the current color split into
 * 0–1 channels along with the radius. Either call refreshes the canvas only when it returns a
 * region. The sample is parceled as a point, a float, then three booleans stored as ints.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeErase
import com.pellavio.cherrypic.nativePaint

class DrawPartyWork(
    val location:PointF,
    val pressure:Float,
    val wasLongTap:Boolean,
    val isLongTap:Boolean,
    val buttonPressed:Boolean) :PartyWork,Parcelable {
    override fun work(viewModel: PartyUploadViewModel) {
        // A pressed stylus button switches to erasing
        val tool = if(viewModel.tool.value!=PartyTool.Erase && buttonPressed){
            PartyTool.Erase
        } else {
            viewModel.tool.value
        }
        when (tool) {
            PartyTool.Paint, PartyTool.Color -> {
                // The masks ignore the top byte, so alpha is dropped. For 0xFF3366CC, red is 0x33
                // = 51/255 = 0.2, green is 0x66 = 0.4 and blue is 0xCC = 0.8.
                val red = (viewModel.color.value and 0x00ff0000).ushr(16) / 255F
                val green = (viewModel.color.value and 0x0000ff00).ushr(8) / 255F
                val blue = (viewModel.color.value and 0x000000ff) / 255F
                // Only the first sticker (index 0) is drawn on. With no stickers, the sample is
                // dropped without effect.
                viewModel.stickers.firstOrNull()?.let { sticker ->
                    nativePaint(
                        viewModel.address.value,
                        viewModel.radius.value.toFloat(),
                        location.x,
                        location.y,
                        pressure,
                        red,
                        green,
                        blue,
                        1F, // hardness
                        sticker.address,
                        isLongTap,
                        viewModel.appContext.assets
                    )?.let {
                        // Runs only for a non-null native result, which is passed to updateCanvas
                        // as the area to redraw.
                        viewModel.updateCanvas(it)
                    }
                }
            }
            PartyTool.Erase -> {
                viewModel.stickers.firstOrNull()?.let { sticker ->
                    nativeErase(
                        viewModel.address.value,
                        viewModel.radius.value.toFloat(),
                        location.x,
                        location.y,
                        pressure,
                        1F, // hardness
                        sticker.address,
                        isLongTap
                    )?.let {
                        viewModel.updateCanvas(it)
                    }
                }
            }
            else -> {}
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(location,flags)
        parcel.writeFloat(pressure)
        // Booleans go out as 1 or 0 and are read back with != 0, in the order wasLongTap,
        // isLongTap, buttonPressed.
        parcel.writeInt(if(wasLongTap)1 else 0)
        parcel.writeInt(if(isLongTap)1 else 0)
        parcel.writeInt(if(buttonPressed)1 else 0)
    }

    companion object CREATOR:Parcelable.Creator<DrawPartyWork> {
        override fun createFromParcel(parcel: Parcel): DrawPartyWork {
            return DrawPartyWork(
                parcel.readParcelable(DrawPartyWork::class.java.classLoader)!!,
                parcel.readFloat(),
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<DrawPartyWork?> {
            return arrayOfNulls(size)
        }

    }
}
