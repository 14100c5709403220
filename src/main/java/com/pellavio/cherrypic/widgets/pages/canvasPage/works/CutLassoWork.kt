/*
 * Applies the active lasso to the active layer as one undoable step, run as a Work through work().
 * The lasso's source is reset through native code, which returns a box. Layer and paper versions
 * are then saved and logged in a CutLassoRecord, the canvas is redrawn over that box, and the
 * lasso is rendered into the layer. If any step after the native call throws, the lasso's saved
 * source bitmap is reloaded from disk and put back at the captured position. The type holds no
 * state, so parceling writes only a marker int.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeRenderLasso
import com.pellavio.cherrypic.nativeSetLassoSource
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.CutLassoRecord
import java.io.File

class CutLassoWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        // A locked active layer ends the step silently, with no toast and no change.
        if (canvasViewModel.layers[canvasViewModel.layerIndex.value].lock) return

        val cutLasso = canvasViewModel.lasso.value ?: return
        // The position is read before nativeSetLassoSource, so the catch block can restore the
        // lasso here whatever the native call changes.
        val x = cutLasso.x
        val y = cutLasso.y

        // This call passes a null bitmap, unlike the one in the catch block. A null result means
        // there is no box, so nothing is saved, recorded or redrawn.
        val box = nativeSetLassoSource(
            cutLasso.address,
            canvasViewModel.address.value,
            null,
            0.5f,
            0.5f
        ) ?: return

        try {
            val path = File(canvasViewModel.layerPath, cutLasso.name)

            val layerPath =
                canvasViewModel.layers[canvasViewModel.layerIndex.value].path(canvasViewModel.paperPath)
            // The record takes the version paths returned by these saves, so both saves must
            // finish before it is built.
            val layerVersionPath = canvasViewModel.saveLayerVersion()
            val paperPath =
                canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
            val paperVersionPath = canvasViewModel.savePaperVersion(canvasViewModel.layers.map { it.name })

            val record = CutLassoRecord(
                path,
                x,
                y,
                layerPath,
                layerVersionPath,
                paperPath,
                paperVersionPath
            )

            canvasViewModel.makeRecord(record)

            // The canvas is redrawn over the box from the first native call before the lasso is
            // rendered into the layer.
            canvasViewModel.updateCanvas(box)

            nativeRenderLasso(
                cutLasso.address,
                canvasViewModel.layers[canvasViewModel.layerIndex.value].address,
                canvasViewModel.address.value,
                canvasViewModel.application.assets
            )
        } catch (e: Exception) {
            // Put the saved source bitmap back into the lasso at its old position
            val options = BitmapFactory.Options()
            // The source is decoded without premultiplied alpha, so the pixel values reach native
            // code as stored.
            options.inPremultiplied = false

            nativeSetLassoSource(
                cutLasso.address,
                canvasViewModel.address.value,
                BitmapFactory.decodeFile(
                    File(canvasViewModel.layerPath, cutLasso.name + "/source").path,
                    options
                ),
                x,
                y
            )
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_lasso_cut_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a single marker int, and createFromParcel must read it back so the parcel stays
        // aligned for later reads.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CutLassoWork> {

            override fun createFromParcel(parcel: Parcel): CutLassoWork {
                // The int is read and discarded because the type carries no state.
                parcel.readInt()
                return CutLassoWork()
            }

            override fun newArray(size: Int) = arrayOfNulls<CutLassoWork>(size)
        }
    }
}
