/*
 * Finishes an in-progress lasso transform. It tells native code the transform has ended and
 * re-renders the lasso onto the current layer. It then persists the lasso's final geometry and
 * pushes an undo record. The previous geometry comes from the lasso's stored JSON config, while
 * the new geometry is read from the in-memory lasso. The native calls run before the try block, so
 * a later file or save failure leaves the native state ended and only shows a toast. The work
 * carries no fields, so parceling writes a single constant int.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.annotation.StringRes
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeEndTransformLasso
import com.pellavio.cherrypic.nativeRenderLasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.TransformLassoRecord
import org.json.JSONObject
import java.io.File

class EndTransformLassoWork : Work, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fixed marker int is written because the work has no state; createFromParcel must read
        // exactly this one int to stay in step.
        dest.writeInt(stable)
    }

    companion object {
        private const val stable = 1

        @JvmField
        val CREATOR: Parcelable.Creator<EndTransformLassoWork> = object : Parcelable.Creator<EndTransformLassoWork> {
            override fun createFromParcel(parcel: Parcel): EndTransformLassoWork {
                // Consumes the marker written by writeToParcel; its value is not checked.
                parcel.readInt()
                return EndTransformLassoWork()
            }

            override fun newArray(size: Int): Array<out EndTransformLassoWork?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun work(canvasViewModel: CanvasViewModel) {
        // Nothing happens without both an active lasso and a lasso path, and these early returns
        // show no error.
        val lasso = canvasViewModel.lasso.value ?: return
        val lassoPath = canvasViewModel.lassoPath ?: return

        nativeEndTransformLasso(
            lassoAddress = lasso.address
        )

        // The layer at layerIndex is read outside the try block, so an out-of-range index throws
        // here and is not caught by the catch below.
        nativeRenderLasso(
            lassoAddress = lasso.address,
            layerAddress = canvasViewModel.layers[canvasViewModel.layerIndex.value].address,
            canvasAddress = canvasViewModel.address.value,
            assetManager = canvasViewModel.application.assets
        )

        // File reading, JSON parsing, saving, versioning and recording share one catch, so any
        // failure among them shows the transform error toast without undoing the native end or
        // render.
        try {
            // 변환 전 값은 기존 lasso 설정 파일에서 읽는다
            val lassoConfig: JSONObject = JSONObject(File(canvasViewModel.layerPath, "${lasso.name}/lasso").readText())

            // The config was parsed before this call, so the previous values below come from the
            // file as it stood before this save.
            canvasViewModel.saveLasso(
                lassoPath = lassoPath,
                x = lasso.x,
                y = lasso.y,
                positionX = lasso.positionX,
                positionY = lasso.positionY,
                rotationX = lasso.rotationX,
                rotationY = lasso.rotationY,
                rotationZ = lasso.rotationZ,
                scale = lasso.scale
            )

            // optDouble falls back when a key is missing or not numeric: 0.5 for x, y and
            // position, 0 for each rotation, and 1 for scale. A config holding only {"x":0.2}
            // therefore yields previous x 0.2, y 0.5, every rotation 0 and scale 1.
            val previousX = lassoConfig.optDouble("x", 0.5).toFloat()
            val previousY = lassoConfig.optDouble("y", 0.5).toFloat()
            val previousPositionX = lassoConfig.optDouble("position_x", 0.5).toFloat()
            val previousPositionY = lassoConfig.optDouble("position_y", 0.5).toFloat()
            val previousRotationX = lassoConfig.optDouble("rotation_x", 0.0).toFloat()
            val previousRotationY = lassoConfig.optDouble("rotation_y", 0.0).toFloat()
            val previousRotationZ = lassoConfig.optDouble("rotation_z", 0.0).toFloat()
            val previousScale = lassoConfig.optDouble("scale", 1.0).toFloat()

            // The new values are the lasso's in-memory geometry, the same values just passed to
            // saveLasso.
            val newX = lasso.x
            val newY = lasso.y
            val newPositionX = lasso.positionX
            val newPositionY = lasso.positionY
            val newRotationX = lasso.rotationX
            val newRotationY = lasso.rotationY
            val newRotationZ = lasso.rotationZ
            val newScale = lasso.scale

            // Each snapshot path is read before its matching save*Version call, and the record
            // stores each path with the version that call returns.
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
            // Any exception after the native calls ends here, and the user sees only this message.
            @StringRes val errorCode = R.string.canvas_page_lasso_transform_error
            Toast.makeText(canvasViewModel.application, errorCode, Toast.LENGTH_SHORT).show()
        }
    }
}
