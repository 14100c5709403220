/*
 * Records one lasso transform so it can be undone and redone. It keeps the lasso geometry from
 * before and after the move, together with the layer and paper snapshot files for each side. Undo
 * and redo both go through transform, which writes the chosen geometry to the lasso path, loads
 * the matching layer snapshot, runs the native transform and pushes the result to the canvas, then
 * loads the paper snapshot and refreshes points. The record is Parcelable, so writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeTransformLasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.io.File

/**
 * The old values and files are what undo restores and the new ones are what redo applies; either
 * layer snapshot file may be null, but both paper snapshot files are required.
 */
class TransformLassoRecord (
    private val oldX: Float,
    private val oldY: Float,
    private val oldPositionX: Float,
    private val oldPositionY: Float,
    private val oldRotationX: Float,
    private val oldRotationY: Float,
    private val oldRotationZ: Float,
    private val oldScale: Float,
    private val newX: Float,
    private val newY: Float,
    private val newPositionX: Float,
    private val newPositionY: Float,
    private val newRotationX: Float,
    private val newRotationY: Float,
    private val newRotationZ: Float,
    private val newScale: Float,
    private val oldLayerVersion: File?,
    private val newLayerVersion: File?,
    private val oldPaperVersion: File,
    private val newPaperVersion: File,
) : Record, Parcelable {
    /**
     * Deletes one side's snapshot files only: the new-side files when isFuture is true, otherwise
     * the old-side files. Each delete has its own try, so a throw on the layer file does not skip
     * the paper file.
     */
    override fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel) {
        if (isFuture) {
            try {
                newLayerVersion?.delete()
            } catch (_: Exception) {}
            try {
                newPaperVersion.delete()
            } catch (_: Exception) {}
        } else {
            try {
                oldLayerVersion?.delete()
            }catch (_: Exception){}
            try {
                oldPaperVersion.delete()
            } catch (_: Exception) {}
        }
    }

    /**
     * Returns false without touching anything when there is no current lasso or lasso path. Any
     * exception from the steps below shows a short toast and yields false instead of propagating.
     */
    private fun transform(x: Float, y: Float, positionX: Float, positionY: Float, rotationX: Float, rotationY: Float, rotationZ: Float, scale: Float, layerVersion: String?, paperVersion: String, canvasViewModel: CanvasViewModel): Boolean {
        val lasso = canvasViewModel.lasso.value ?: return false
        val lassoPath = canvasViewModel.lassoPath ?: return false

        try {
            canvasViewModel.saveLasso(lassoPath,x, y, positionX, positionY, rotationX, rotationY, rotationZ, scale)
            try {
                canvasViewModel.loadLayerVersion(layerVersion)
                // A null result from the native call is treated as failure and turned into an
                // exception, so the rollback below runs.
                val canvas = nativeTransformLasso(lasso.address, canvasViewModel.address.value, x, y, positionX, positionY, rotationX, rotationY, rotationZ, scale)
                    ?: throw Exception("Failed to load layer version")

                canvasViewModel.updateCanvas(canvas)
                // The paper snapshot is loaded only after the canvas update, and it is given the
                // names of the layers as they are at that moment.
                canvasViewModel.loadPaperVersion(paperVersion, canvasViewModel.layers.map {it.name })
                canvasViewModel.updatePoints()

                return true
            } catch (e: Exception) {
                // Rollback re-saves the lasso path from the fields of the lasso object read at the
                // start, so a failed step does not leave the requested geometry saved. A failure
                // here is ignored, and the original exception is rethrown to the outer handler for
                // the toast.
                try {
                    canvasViewModel.saveLasso(lassoPath,lasso.x, lasso.y, lasso.positionX, lasso.positionY, lasso.rotationX, lasso.rotationY, lasso.rotationZ, lasso.scale)
                }catch (_: Exception) {}
                throw e
            }
        } catch (e: Exception) {
            Toast.makeText(canvasViewModel.application ,R.string.canvas_page_lasso_transform_error, Toast.LENGTH_SHORT).show()
            return false
        }
    }

    override fun undo(canvasViewModel: CanvasViewModel): Boolean {
        // Only the snapshot file names are passed on, not full paths; a null layer file becomes a
        // null name.
        return transform(oldX, oldY, oldPositionX, oldPositionY, oldRotationX, oldRotationY, oldRotationZ, oldScale, oldLayerVersion?.name, oldPaperVersion.name, canvasViewModel)
    }
    override fun redo(canvasViewModel: CanvasViewModel): Boolean {
        return transform(newX, newY,newPositionX, newPositionY, newRotationX, newRotationY, newRotationZ, newScale, newLayerVersion?.name, newPaperVersion.name, canvasViewModel)
    }

    override fun describeContents() = 0

    /**
     * Writes the sixteen floats (the eight old values, then the eight new ones) in constructor
     * order, then the four files as Serializable. Adding or moving a field means changing this
     * method and createFromParcel together.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeFloat(oldX)
        parcel.writeFloat(oldY)
        parcel.writeFloat(oldPositionX)
        parcel.writeFloat(oldPositionY)
        parcel.writeFloat(oldRotationX)
        parcel.writeFloat(oldRotationY)
        parcel.writeFloat(oldRotationZ)
        parcel.writeFloat(oldScale)
        parcel.writeFloat(newX)
        parcel.writeFloat(newY)
        parcel.writeFloat(newPositionX)
        parcel.writeFloat(newPositionY)
        parcel.writeFloat(newRotationX)
        parcel.writeFloat(newRotationY)
        parcel.writeFloat(newRotationZ)
        parcel.writeFloat(newScale)
        parcel.writeSerializable(oldLayerVersion)
        parcel.writeSerializable(newLayerVersion)
        parcel.writeSerializable(oldPaperVersion)
        parcel.writeSerializable(newPaperVersion)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransformLassoRecord> {
            override fun createFromParcel(parcel: Parcel): TransformLassoRecord {
                // Reads are positional and follow the write order exactly. The last two casts are
                // non-null, so a parcel holding null paper files would throw here.
                return TransformLassoRecord(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readSerializable() as File?,
                    parcel.readSerializable() as File?,
                    parcel.readSerializable() as File,
                    parcel.readSerializable() as File
                )
            }

            override fun newArray(size: Int): Array<TransformLassoRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
