/*
 * Turns one pointer event into an edit on the canvas held by CanvasViewModel, using the event's
 * location, pressure, previous and current long-tap flags and a button flag. work dispatches on
 * the selected tool to paint, erase, lasso, pick a layer or sample a color. For paint and erase,
 * the first event of a long tap (wasLongTap false, isLongTap true) saves layer and paper versions
 * and pushes an undo record before any native drawing. Later events of the same stroke only draw.
 * Native calls return a box that, when not null, is handed to updateCanvas, and the five fields
 * can be written to and read back from a Parcel in a fixed order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeCheckLasso
import com.pellavio.cherrypic.nativeCreateLayer
import com.pellavio.cherrypic.nativeErase
import com.pellavio.cherrypic.nativeMoveLasso
import com.pellavio.cherrypic.nativePaint
import com.pellavio.cherrypic.nativePick
import com.pellavio.cherrypic.nativeSpoid
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ChangeLayerRecord
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.InsertLayerRecord
import java.io.File
import java.util.UUID

/**
 * wasLongTap and isLongTap are the long-tap states of the previous and the current event, so the
 * pair false then true marks the start of a stroke.
 */
class DrawWork(
    private val location : PointF,
    private val pressure : Float,
    private val wasLongTap : Boolean,
    private val isLongTap : Boolean,
    private val buttonPressed : Boolean
) : Work, Parcelable {
    private fun paint(canvasViewModel : CanvasViewModel){
        // Returns when layerIndex points past the list, for example an empty layer list with index
        // 0.
        if(canvasViewModel.layers.size <= canvasViewModel.layerIndex.value) return

        // An item layer is selected: insert a new layer under an unused random name at the current index
        if(canvasViewModel.layers[canvasViewModel.layerIndex.value].itemInfo != null){
            // Tries up to 10 random names and takes the first with no file under paperPath;
            // inserting at layerIndex pushes the item layer down one, so the new layer becomes the
            // selected one, and if all 10 names exist nothing is inserted.
            for(i in 0 until 10){
                val name = UUID.randomUUID().toString()
                val path = File(canvasViewModel.paperPath, name)
                if(!path.exists()) {
                    canvasViewModel.layers.add(canvasViewModel.layerIndex.value, Layer(name, false, false, address = nativeCreateLayer()))
                    break
                }
            }
        }

        // Read after the possible insert so the layer being edited is the newly created one.
        val layer = canvasViewModel.layers[canvasViewModel.layerIndex.value]
        if(layer.lock || layer.hidden) return

        // A long tap starts a stroke: record the state for undo
        if(!wasLongTap && isLongTap) {
            if(canvasViewModel.layerPath.exists()){
                try {
                    // Both before paths are read before the save calls run, so they name the state
                    // prior to this stroke.
                    val beforeLayerVersion = layer.path(canvasViewModel.paperPath)
                    val afterLayerVersion = canvasViewModel.saveLayerVersion()
                    val beforePaperVersion =
                        canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
                    val afterPaperVersion =
                        canvasViewModel.savePaperVersion(canvasViewModel.layers.map { it.name })

                    canvasViewModel.makeRecord(
                        ChangeLayerRecord(
                            beforeLayerVersion,
                            afterLayerVersion,
                            beforePaperVersion,
                            afterPaperVersion,
                        )
                    )
                }catch(e: Exception){
                    // A failure only shows a message; painting still proceeds below, just without
                    // an undo record.
                    Toast.makeText(
                        canvasViewModel.application,
                        R.string.canvas_page_draw_long_tap_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else{
                // The layer is not stored yet: create its directory and record it as inserted
                try {
                    canvasViewModel.layerPath.mkdirs()
                    try {
                        canvasViewModel.saveLayerVersion()
                        val layerVersion = File(canvasViewModel.paperPath, layer.name)
                        val beforePaperVersion = canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
                        val afterPaperVersion = canvasViewModel.savePaperVersion(canvasViewModel.layers.map{it.name})

                        canvasViewModel.makeRecord(
                            InsertLayerRecord(null, null,
                                layerVersion,
                                beforePaperVersion,
                                afterPaperVersion
                            )
                        )
                    }catch(e: Exception){
                        // Removes the directory made above (ignoring a failed delete) and
                        // rethrows, so the outer catch shows the create-layer error and drawing
                        // continues.
                        try{
                            canvasViewModel.layerPath.delete()
                        }catch(_: Exception){}
                        throw Exception()
                    }
                }catch(e: Exception){
                    Toast.makeText(canvasViewModel.application, R.string.canvas_page_draw_create_layer_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Draws into layer.address with the pen radius, pressure, RGB color and opacity; a null
        // box ends the method without a canvas update.
        val nativeBox =
            nativePaint(
                canvasViewModel.address.value, canvasViewModel.penRadius.value, location.x, location.y,
                pressure, canvasViewModel.red,
                canvasViewModel.green, canvasViewModel.blue, canvasViewModel.opacity.value,
                layer.address, isLongTap, canvasViewModel.application.assets
            ) ?: return
        canvasViewModel.updateCanvas(nativeBox)
    }
    private fun erase(canvasViewModel : CanvasViewModel){
        if(canvasViewModel.layers.size <= canvasViewModel.layerIndex.value) return

        val layer = canvasViewModel.layers[canvasViewModel.layerIndex.value]
        // Unlike paint, erase never creates a layer over an item layer and also skips layers whose
        // native address is 0.
        if(layer.lock || layer.hidden || layer.address == 0L) return
        // Same undo bookkeeping as paint's stored-layer branch, but without checking that
        // layerPath exists.
        if(!wasLongTap && isLongTap){
            try{
                val beforeLayerVersion = layer.path(canvasViewModel.paperPath)
                val afterLayerVersion = canvasViewModel.saveLayerVersion()
                val beforePaperVersion = canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
                val afterPaperVersion = canvasViewModel.savePaperVersion(canvasViewModel.layers.map{it.name})

                canvasViewModel.makeRecord(
                    ChangeLayerRecord(
                        beforeLayerVersion,
                        afterLayerVersion,
                        beforePaperVersion,
                        afterPaperVersion
                    )
                )
            }catch(e : Exception){
                Toast.makeText(canvasViewModel.application, R.string.canvas_page_draw_long_tap_error, Toast.LENGTH_SHORT).show()
            }
        }
        // Erasing passes eraserRadius and opacity but no color.
        val nativeBox =
            nativeErase(
                canvasViewModel.address.value, canvasViewModel.eraserRadius.value, location.x, location.y,
                pressure, canvasViewModel.opacity.value, layer.address, isLongTap
            ) ?: return
        canvasViewModel.updateCanvas(nativeBox)
    }

    private fun lasso(canvasViewModel : CanvasViewModel){
        val lasso = canvasViewModel.lasso.value
        // With no lasso, address 0 is passed; when the check passes and a lasso exists, the lasso
        // moves to location and its points are refreshed, and when it passes with no lasso nothing
        // happens.
        if(nativeCheckLasso(canvasViewModel.address.value, lasso?.address ?: 0L, location.x, location.y)){
            if (lasso != null) {
                val nativeBox = nativeMoveLasso(canvasViewModel.address.value, lasso.address, location.x, location.y) ?: return
                canvasViewModel.updateCanvas(nativeBox)
                canvasViewModel.updatePoints()
            }
        }else{
            // Otherwise the touch extends an outline: a lasso still holding a native address is
            // released and kept with address 0, and old points are cleared, so a fresh outline
            // starts at this location.
            if(lasso != null && lasso.address != 0L){
                lasso.release()
                canvasViewModel.lasso.value = lasso.copy(address = 0L)
                canvasViewModel.points.clear()
            }
            canvasViewModel.points.add(location)
        }
    }

    private fun pick(canvasViewModel : CanvasViewModel){
        // Hidden layers are sent as address 0 in list order, so returned indexes line up with
        // layers; any index outside layers.indices, such as a negative one, clears previewIndex.
        val index = nativePick(canvasViewModel.address.value, location.x, location.y, canvasViewModel.layers.map{ layer -> if(layer.hidden) 0L else layer.address}.toLongArray(), canvasViewModel.application.assets)
        if(index in canvasViewModel.layers.indices) canvasViewModel.previewIndex.value = index
        else canvasViewModel.previewIndex.value = null
    }
    private fun spoid(canvasViewModel : CanvasViewModel){
        // Stores the sampled color and the spot it was sampled from.
        canvasViewModel.color.value = nativeSpoid(canvasViewModel.address.value, location.x, location.y)
        canvasViewModel.spoid.value = location
    }

    override fun work(canvasViewModel : CanvasViewModel) {
        // While a popup is open, a touch only closes popups and draws nothing.
        if(canvasViewModel.isPopupOpen()) canvasViewModel.closePopups()
        else {
            when(canvasViewModel.tool.value){
                // Under PAINT, a pressed button turns the event into erasing.
                Tool.PAINT -> if(!buttonPressed) paint(canvasViewModel) else erase(canvasViewModel)
                Tool.ERASE -> erase(canvasViewModel)
                Tool.LASSO -> lasso(canvasViewModel)
                Tool.PICK -> pick(canvasViewModel)
                Tool.SPOID -> spoid(canvasViewModel)
                else -> {}
            }
        }
    }
    override fun describeContents(): Int  = 0

    /**
     * Field order must match the reads in createFromParcel; booleans are written as 1 or 0 and
     * read back as nonzero checks.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(location, flags)
        out.writeFloat(pressure)
        out.writeInt(if(wasLongTap) 1 else 0)
        out.writeInt(if(isLongTap) 1 else 0)
        out.writeInt(if(buttonPressed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrawWork> {
            override fun createFromParcel(parcel: Parcel): DrawWork {
                // The PointF read is asserted non-null, so a parcel without one throws.
                return DrawWork(
                    parcel.readParcelable(DrawWork::class.java.classLoader)!!,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DrawWork?> {
                return arrayOfNulls(size)
            }
        }
    }
}
