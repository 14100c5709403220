/*
 * Records a lasso cut so it can be undone. It keeps the lasso folder, the x and y where the source
 * sat, and file versions of the layer and paper from before and after the cut. Undo and redo both
 * go through setSource, which works only while a lasso is active. setSource loads a layer version,
 * sets the lasso source natively, redraws with that version and loads the matching paper version
 * for the current layers. Undo restores the source bitmap saved in the lasso folder at x, y with
 * the old versions. Redo passes no bitmap at 0.5, 0.5 with the new versions.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeSetLassoSource
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

class CutLassoRecord(
    private val lassoPath: File,
    private val x: Float,
    private val y: Float,
    private val oldLayerVersion: File?,
    private val newLayerVersion: File?,
    private val oldPaperVersion: File,
    private val newPaperVersion: File,
) : Record, Parcelable {
    /**
     * Each delete has its own try, so a failure on one file does not stop the others from being
     * removed.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            try {
                newLayerVersion?.delete()
            } catch (_: Exception) {
            }
            try {
                newPaperVersion.delete()
            } catch (_: Exception) {
            }
        } else {
            try {
                oldLayerVersion?.delete()
            } catch (_: Exception) {
            }
            try {
                oldPaperVersion.delete()
            } catch (_: Exception) {
            }
            try {
                // A past-side discard also deletes the saved source file under lassoPath, along
                // with the old versions.
                File(lassoPath, "source").delete()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Returns false without a toast when no lasso is active. Otherwise it returns true only when
     * the layer version loads and every later step runs without throwing.
     */
    private fun setSource(
        bitmap: Bitmap?,
        x: Float,
        y: Float,
        layerVersion: String?,
        paperVersion: String,
        canvasViewModel: CanvasViewModel
    ) = canvasViewModel.lasso.value?.let { lasso ->
        try {
            // A null result from loadLayerVersion becomes an exception, so it reaches the same
            // toast-and-false path as any other failure.
            canvasViewModel.loadLayerVersion(layerVersion)?.let { layerVersionResource ->
                nativeSetLassoSource(
                    lasso.address,
                    canvasViewModel.address.value,
                    bitmap,
                    x,
                    y,
                )
                // The canvas is redrawn with the loaded layer version before the paper version is
                // loaded for the current layer names.
                canvasViewModel.updateCanvas(layerVersionResource)
                canvasViewModel.loadPaperVersion(
                    paperVersion,
                    canvasViewModel.layers.map { it.name }
                )
            } ?: throw Exception("Failed to load layer version")
            true
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_lasso_cut_error,
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    } ?: false

    override fun undo(canvasViewModel: CanvasViewModel) =
        canvasViewModel.lasso.value?.let { lasso ->
            setSource(
                BitmapFactory.Options().let {
                    // With inPremultiplied false, the decoded colour channels are not multiplied
                    // by alpha. decodeFile returns null for a missing or unreadable file, and that
                    // null is passed on to setSource.
                    it.inPremultiplied = false
                    BitmapFactory.decodeFile(
                        File(canvasViewModel.layerPath, "${lasso.name}/source").path, it
                    )
                },
                x,
                y,
                oldLayerVersion?.name,
                oldPaperVersion.name,
                canvasViewModel,
            )
        } ?: false

    /**
     * Redo calls setSource directly, and setSource itself returns false when no lasso is active.
     */
    override fun redo(canvasViewModel: CanvasViewModel) =
        setSource(
            null,
            0.5f,
            0.5f,
            newLayerVersion?.name,
            newPaperVersion.name,
            canvasViewModel,
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The two nullable layer versions are written as nullable Serializable values and read
        // back in the same order, each cast to File?.
        dest.writeSerializable(lassoPath)
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeSerializable(oldLayerVersion)
        dest.writeSerializable(newLayerVersion)
        dest.writeSerializable(oldPaperVersion)
        dest.writeSerializable(newPaperVersion)
    }

    class Creator : Parcelable.Creator<CutLassoRecord> {
        override fun createFromParcel(source: Parcel) =
            CutLassoRecord(
                source.readSerializable() as File,
                source.readFloat(),
                source.readFloat(),
                source.readSerializable() as File?,
                source.readSerializable() as File?,
                source.readSerializable() as File,
                source.readSerializable() as File,
            )

        override fun newArray(size: Int): Array<CutLassoRecord?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
