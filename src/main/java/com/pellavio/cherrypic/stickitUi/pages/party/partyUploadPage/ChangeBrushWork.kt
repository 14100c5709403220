/*
 * Picks one of five brush presets from the view model's app context by brush type and passes its
 * tip, pressure and correction settings to native code. The type is parcelled as its enum name.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.nativeChangeBrush
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush

class ChangeBrushWork(val brushType: BrushType): PartyWork, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brushType.name)
    }

    companion object CREATOR : Parcelable.Creator<ChangeBrushWork> {
        override fun createFromParcel(parcel: Parcel): ChangeBrushWork {
            // valueOf throws for a name that no constant has, and the !! throws if the string is
            // null.
            return ChangeBrushWork(BrushType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ChangeBrushWork?> {
            return arrayOfNulls(size)
        }
    }

    override fun work(viewModel: PartyUploadViewModel) {
        // The when has no else, so it must list every BrushType constant.
        val brush = when(brushType){
            BrushType.Pencil -> Brush.getPencilBrush(viewModel.appContext)
            BrushType.Pen -> Brush.getPenBrush(viewModel.appContext)
            BrushType.Brush -> Brush.getSizeBrush(viewModel.appContext)
            BrushType.Watercolor -> Brush.getOpacityBrush(viewModel.appContext)
            BrushType.Airbrush -> Brush.getAirBrush(viewModel.appContext)
        }
        // Arguments go in this order: five tip values, then two pressure values, then mass and
        // drag.
        nativeChangeBrush(viewModel.address.value,
            brush.tipOption.diameter, brush.tipOption.fade, brush.tipOption.density, brush.tipOption.random, brush.tipOption.spacing,
            brush.pressureOption.size, brush.pressureOption.opacity,
            brush.correctnessOption.mass, brush.correctnessOption.drag)
    }
}
