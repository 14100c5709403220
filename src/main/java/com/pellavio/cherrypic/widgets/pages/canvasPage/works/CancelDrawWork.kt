/*
 * Cancels the in-progress action of whichever tool is active on the canvas. work() checks that the
 * current layer index is valid and that the layer is unlocked. It then dispatches on
 * CanvasViewModel.tool to one private handler: native draw cancel for paint and erase, lasso
 * finish-or-reload, native pick cancel, or eyedropper colour save. The work has no fields, so its
 * parcel form carries a single int that is written and then discarded on read.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeCancelDraw
import com.pellavio.cherrypic.nativeCancelPick
import com.pellavio.cherrypic.nativeCheckLasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer

class CancelDrawWork : Work, Parcelable {
    constructor()

    /**
     * Reads the one int written by writeToParcel, which keeps the parcel position in step, and
     * ignores its value.
     */
    private constructor(parcel: Parcel) {
        parcel.readInt()
    }

    private fun draw(canvasViewModel: CanvasViewModel) {
        // The native call returns a nullable result; the canvas is redrawn only when it returns a
        // value, so a null result leaves the view unchanged.
        nativeCancelDraw(
            canvasViewModel.address.value,
            (canvasViewModel.layers[canvasViewModel.layerIndex.value] as Layer).address
        )?.let {
            canvasViewModel.updateCanvas(it)
        }
    }

    private fun lasso(canvasViewModel: CanvasViewModel) {
        // Address 0 is passed when no lasso exists. If the native check returns true, the
        // transform is finished through EndTransformLassoWork. Otherwise the lasso is reloaded
        // from lassoPath.
        if (nativeCheckLasso(
                canvasViewModel.address.value,
                (canvasViewModel.lasso.value as Lasso?)?.address ?: 0,
                0f,
                0f
            )
        ) {
            EndTransformLassoWork().work(canvasViewModel)
        } else {
            // When lassoPath is null, nothing happens. When loading throws, the current lasso
            // stays as it is and a short toast reports the failure instead of the exception
            // propagating.
            canvasViewModel.lassoPath?.let {
                try {
                    canvasViewModel.setLasso(canvasViewModel.loadLasso(it))
                } catch (e: Exception) {
                    Toast.makeText(
                        canvasViewModel.application,
                        R.string.canvas_page_lasso_load_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun pick(canvasViewModel: CanvasViewModel) {
        nativeCancelPick(
            canvasViewModel.address.value
        )
        // Clearing previewIndex after the native cancel drops the pick preview that was shown for
        // the cancelled selection.
        canvasViewModel.previewIndex.value = null
    }

    private fun spoid(canvasViewModel: CanvasViewModel) {
        // The colour is saved before spoid is set to null, so it is still read while the
        // eyedropper state exists.
        canvasViewModel.saveColor()
        canvasViewModel.spoid.value = null
    }

    override fun work(canvasViewModel: CanvasViewModel) {
        // The size check prevents an out-of-range index, and a locked layer makes the whole cancel
        // a no-op. Tools not listed in the branches below also do nothing.
        if (canvasViewModel.layers.size > canvasViewModel.layerIndex.value && !(canvasViewModel.layers[canvasViewModel.layerIndex.value] as Layer).lock) {
            when (canvasViewModel.tool.value as Tool) {
                Tool.PAINT, Tool.ERASE -> draw(canvasViewModel)
                Tool.LASSO -> lasso(canvasViewModel)
                Tool.PICK -> pick(canvasViewModel)
                Tool.SPOID -> spoid(canvasViewModel)
                else -> {}
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fixed marker only; the parcel constructor reads it back and discards it.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelDrawWork> =
            object : Parcelable.Creator<CancelDrawWork> {
                override fun createFromParcel(parcel: Parcel): CancelDrawWork {
                    return CancelDrawWork(parcel)
                }

                override fun newArray(size: Int): Array<CancelDrawWork?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
