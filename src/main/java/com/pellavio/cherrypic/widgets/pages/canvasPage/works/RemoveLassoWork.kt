/*
 * Removes the lasso's content from the selected layer and records a DeleteLassoRecord for undo. It
 * returns silently if that layer is locked or there is no lasso or lasso path. The lasso's
 * transform is copied first. The lasso is then retargeted with a null bitmap and fixed values and
 * rendered onto the layer. Next, the layer and paper versions are saved into the record and the
 * lasso cleared. On failure the lasso is reloaded from its file under layerPath with the copied
 * transform, rendered again, and an error toast shown.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeRenderLasso
import com.pellavio.cherrypic.nativeSetLassoTarget
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.DeleteLassoRecord
import java.io.File

class RemoveLassoWork : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        if (canvasViewModel.layers[canvasViewModel.layerIndex.value].lock) return
        val lasso = canvasViewModel.lasso.value ?: return
        val lassoPath = canvasViewModel.lassoPath ?: return
        // The transform is copied before retargeting changes it, so the catch block can put the
        // lasso back where it was.
        val tX = lasso.positionX
        val tY = lasso.positionY
        val cX = lasso.rotationX
        val cY = lasso.rotationY
        val tD = lasso.rotationZ
        val tS = lasso.scale

        try {
            // A null result from retargeting counts as failure and jumps to the restore path.
            val box = nativeSetLassoTarget(
                lasso.address, canvasViewModel.address.value, null,
                .5f, .5f, 0f, 0f, 0f, 1f
            ) ?: throw Exception()
            nativeRenderLasso(
                lasso.address,
                canvasViewModel.layers[canvasViewModel.layerIndex.value].address, canvasViewModel.address.value,
                canvasViewModel.application.assets
            )
            // Each existing version path is evaluated before the matching save call that writes
            // the new version.
            canvasViewModel.makeRecord(
                DeleteLassoRecord(
                    lassoPath,
                    canvasViewModel.layers[canvasViewModel.layerIndex.value].path(canvasViewModel.paperPath),
                    canvasViewModel.saveLayerVersion(),
                    canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath),
                    canvasViewModel.savePaperVersion(canvasViewModel.layers.map { it.name })
                )
            )
            // The lasso is cleared only after its path has gone into the record.
            canvasViewModel.setLasso(null)

            canvasViewModel.updateCanvas(box)
        } catch (_: Exception) {
            // Put the lasso content back where it was before the removal attempt
            nativeSetLassoTarget(
                lasso.address, canvasViewModel.address.value,
                BitmapFactory.decodeFile(
                    File(canvasViewModel.layerPath, lasso.name).path,
                    BitmapFactory.Options().apply { inPremultiplied = false }
                ),
                tX, tY, cX, cY, tD, tS
            )
            // Renders again so the layer shows the restored lasso content.
            nativeRenderLasso(
                lasso.address,
                canvasViewModel.layers[canvasViewModel.layerIndex.value].address, canvasViewModel.address.value,
                canvasViewModel.application.assets
            )
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_lasso_delete_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<RemoveLassoWork> {
        override fun createFromParcel(parcel: Parcel): RemoveLassoWork {
            parcel.readInt()
            return RemoveLassoWork()
        }
        override fun newArray(size: Int): Array<RemoveLassoWork?> = arrayOfNulls(size)
    }
}
