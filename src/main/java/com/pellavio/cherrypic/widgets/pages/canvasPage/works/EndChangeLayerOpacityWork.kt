/*
 * Ends an opacity change on the selected layer by storing the new value and pushing an undo record
 * with the opacity before and after and the paper versions. The old opacity is read from the layer
 * file under layerPath before saveLayer writes the in-memory opacity, so that order must be kept.
 * A missing opacity key, an unreadable file or any save error shows one toast and records nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ChangeLayerOpacityRecord
import java.io.File
import org.json.JSONObject

class EndChangeLayerOpacityWork() : Work, Parcelable {
    override fun work(canvasViewModel : CanvasViewModel) {
        if(canvasViewModel.layers[canvasViewModel.layerIndex.value].lock){
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_opacity_lock_error, Toast.LENGTH_SHORT).show()
        }

        try{
            // The stored layer file still holds the opacity from before the change
            val beforeOpacity = JSONObject(File(canvasViewModel.layerPath, "layer").readText()).let{ config ->
                if(config.has("opacity")) config.optDouble("opacity").toFloat()
                else throw Exception("No opacity found")
            }

            val layer = canvasViewModel.layers[canvasViewModel.layerIndex.value]
            // Writes every current field of the layer, including the opacity already changed in
            // memory.
            canvasViewModel.saveLayer(canvasViewModel.paperPath, layer.name, layer.opacity, layer.hidden, layer.lock, layer.itemInfo, layer.version)
            // Read back from the list after saving, so it is the value just stored.
            val afterOpacity = canvasViewModel.layers[canvasViewModel.layerIndex.value].opacity

            // The paper path is taken before savePaperVersion so the record holds both old and new
            // paper versions.
            val paperVersion = canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
            val updatedPaperVersion = canvasViewModel.savePaperVersion(canvasViewModel.layers.map{it.name})

            canvasViewModel.makeRecord(
                ChangeLayerOpacityRecord(
                    beforeOpacity,
                    afterOpacity,
                    paperVersion,
                    updatedPaperVersion
                )
            )
        }catch(e: Exception){
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_opacity_error, Toast.LENGTH_SHORT).show()
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No state to store; one int is written and createFromParcel reads and drops it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EndChangeLayerOpacityWork> {
            override fun createFromParcel(parcel: Parcel): EndChangeLayerOpacityWork {
                parcel.readInt()
                return EndChangeLayerOpacityWork()
            }
            override fun newArray(size: Int): Array<EndChangeLayerOpacityWork?> {
                return arrayOfNulls(size)
            }
        }
    }
}
