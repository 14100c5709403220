/*
 * Sets the opacity of the current layer and redraws the canvas area that the native layer box
 * returns. The opacity is the only field, and it is carried through a Parcel as one float.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeGetLayerBox
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer

class ChangeLayerOpacityWork(
    val opacity: Float
) : Work, Parcelable {
    private constructor(parcel: Parcel) : this(
        opacity = parcel.readFloat()
    )

    /**
     * layerIndex must be a valid index into layers, because this method has no bounds check. The
     * opacity is assigned first, so the native box query and updateCanvas see the new value; when
     * the native call returns null, no redraw happens.
     */
    override fun work(canvasViewModel: CanvasViewModel) {
        (canvasViewModel.layers[canvasViewModel.layerIndex.value] as Layer).opacity = opacity
        nativeGetLayerBox(
            canvasViewModel.address.value,
            (canvasViewModel.layers[canvasViewModel.layerIndex.value] as Layer).address
        )?.let {
            canvasViewModel.updateCanvas(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the opacity is written, and the parcel constructor reads it back in the same
        // position.
        dest.writeFloat(opacity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeLayerOpacityWork> =
            object : Parcelable.Creator<ChangeLayerOpacityWork> {
                override fun createFromParcel(parcel: Parcel): ChangeLayerOpacityWork {
                    return ChangeLayerOpacityWork(parcel)
                }

                override fun newArray(size: Int): Array<ChangeLayerOpacityWork?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
