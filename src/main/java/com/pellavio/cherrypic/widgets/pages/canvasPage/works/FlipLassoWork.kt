/*
 * Flips the active lasso horizontally or vertically by toggling one rotation axis between 0 and π.
 * It then saves the new rotation, transforms the lasso natively, and records the change for undo.
 * Horizontal flips toggle rotationY and vertical flips toggle rotationX; the other axis and every
 * other geometry value carry over unchanged. The flip direction is the only state and is parceled
 * as one int. Saving, the native transform, the canvas update and record creation share one try
 * block, whose failure shows a flip error toast.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.annotation.StringRes
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeTransformLasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.TransformLassoRecord

class FlipLassoWork(val isHorizontal: Boolean) : Work, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as
        // horizontal.
        dest.writeInt(if (isHorizontal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlipLassoWork> = object : Parcelable.Creator<FlipLassoWork> {
            override fun createFromParcel(parcel: Parcel): FlipLassoWork {
                return FlipLassoWork(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<out FlipLassoWork?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun work(canvasViewModel: CanvasViewModel) {

        // The analytics event is sent before the lasso checks, so it is tracked even when no lasso
        // is active and nothing is flipped.
        if (isHorizontal) canvasViewModel.amplitude.track("tool_reverse_leftright")
        else canvasViewModel.amplitude.track("tool_reverse_updown")

        val lasso = canvasViewModel.lasso.value ?: return

        val lassoPath = canvasViewModel.lassoPath ?: return

        // Rotations are captured before toggling so the record holds the values to go back to.
        val previousRotationX = lasso.rotationX
        val previousRotationY = lasso.rotationY

        val newRotationX: Float
        val newRotationY: Float

        // 뒤집는 축의 회전을 0과 π 사이에서 전환한다
        if (isHorizontal) {
            // Any nonzero rotation resets to 0, and zero becomes π. So rotationY 0 becomes about
            // 3.1416, π becomes 0, and a value such as 0.3 also becomes 0, so two flips starting
            // from 0.3 end at π rather than 0.3.
            newRotationY = if (previousRotationY != 0f) 0f else Math.PI.toFloat()
            newRotationX = previousRotationX
        } else {
            newRotationX = if (previousRotationX != 0f) 0f else Math.PI.toFloat()
            newRotationY = previousRotationY
        }

        try {
            // This saves the lasso with the flipped rotations, the same values passed to the
            // native transform below.
            canvasViewModel.saveLasso(
                lassoPath = lassoPath,
                x = lasso.x,
                y = lasso.y,
                positionX = lasso.positionX,
                positionY = lasso.positionY,
                rotationX = newRotationX,
                rotationY = newRotationY,
                rotationZ = lasso.rotationZ,
                scale = lasso.scale
            )
            // The native transform gets the flipped rotations. A null bitmap leaves the canvas as
            // it is, but the record is still made.
            val bitmap = nativeTransformLasso(
                lassoAddress = lasso.address,
                canvasAddress = canvasViewModel.address.value,
                x = lasso.x,
                y = lasso.y,
                positionX = lasso.positionX,
                positionY = lasso.positionY,
                rotationX = newRotationX,
                rotationY = newRotationY,
                rotationZ = lasso.rotationZ,
                scale = lasso.scale
            )
            bitmap?.let { canvasViewModel.updateCanvas(it) }

            // Apart from the two rotations, previous and new values are read from the same lasso
            // fields, so the record differs only in rotationX and rotationY.
            val previousX = lasso.x
            val previousY = lasso.y
            val previousPositionX = lasso.positionX
            val previousPositionY = lasso.positionY
            val previousRotationZ = lasso.rotationZ
            val previousScale = lasso.scale

            val newX = lasso.x
            val newY = lasso.y
            val newPositionX = lasso.positionX
            val newPositionY = lasso.positionY
            val newRotationZ = lasso.rotationZ
            val newScale = lasso.scale

            // Each snapshot path is read before its saveLayerVersion or savePaperVersion call, and
            // the record keeps each path with the version its call returns.
            val targetSnapshotPath =
                canvasViewModel.layers[canvasViewModel.layerIndex.value].path(canvasViewModel.paperPath)
            val targetVersion = canvasViewModel.saveLayerVersion()
            val paperSnapshotPath =
                canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
            val paperVersion =
                canvasViewModel.savePaperVersion(canvasViewModel.layers.map { it.name })

            canvasViewModel.makeRecord(
                TransformLassoRecord(
                    previousX,
                    previousY,
                    previousPositionX,
                    previousPositionY,
                    previousRotationX,
                    previousRotationY,
                    previousRotationZ,
                    previousScale,
                    newX,
                    newY,
                    newPositionX,
                    newPositionY,
                    newRotationX,
                    newRotationY,
                    newRotationZ,
                    newScale,
                    targetSnapshotPath,
                    targetVersion,
                    paperSnapshotPath,
                    paperVersion
                )
            )
        } catch (e: Exception) {
            // An exception from saving, transforming, versioning or recording shows this toast,
            // and any steps completed before the failure are kept.
            @StringRes val errorCode = R.string.canvas_page_lasso_flip_error
            Toast.makeText(canvasViewModel.application, errorCode, Toast.LENGTH_SHORT).show()
        }
    }
}
