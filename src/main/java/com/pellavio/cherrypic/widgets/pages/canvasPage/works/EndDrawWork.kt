/*
 * Finishes a gesture on the canvas and commits its result, choosing by the view model's current
 * tool. Paint and erase end the native stroke on the current layer and record an undo step. Lasso
 * either ends a transform of the existing selection or builds a new one from the gathered points,
 * pick turns the previewed layer into a lasso, and spoid saves the sampled color. work is the
 * single entry point: it first rejects paint, erase and lasso on a locked or hidden current layer,
 * then calls one helper, which reads and changes shared CanvasViewModel state such as layers,
 * indices, paths and the lasso. The only carried state is buttonPressed, parcelled as an int so
 * the work can be stored and rebuilt.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeCancelPick
import com.pellavio.cherrypic.nativeCheckLasso
import com.pellavio.cherrypic.nativeEndErase
import com.pellavio.cherrypic.nativeEndPaint
import com.pellavio.cherrypic.nativeEndPick
import com.pellavio.cherrypic.nativeMakeLasso
import com.pellavio.cherrypic.nativeReleaseLasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ChangeLayerRecord
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.InsertLayerRecord
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.MakeLassoRecord
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.PickRecord
import java.io.File
import java.io.FileOutputStream

/**
 * buttonPressed makes the paint tool erase; it is the only field and the only value written to the
 * parcel.
 */
class EndDrawWork(val buttonPressed: Boolean) : Work, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndDrawWork> = Creator()
    }

    class Creator : Parcelable.Creator<EndDrawWork> {
        override fun createFromParcel(parcel: Parcel): EndDrawWork {
            // Any non-zero int reads as true, matching the 1 or 0 that writeToParcel writes.
            return EndDrawWork(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EndDrawWork?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Commits a paint stroke. If the layer directory already exists, the stroke is recorded as a
     * change to that layer; otherwise this is the first stroke on a new layer, so the directory is
     * created, the paper is saved with the new layer list and an insert record is made. The recent
     * color is saved after either branch, even when it failed.
     */
    private fun paint(canvasViewModel: CanvasViewModel) {
        // With 3 layers and layerIndex 3, the stroke is dropped with a toast before any native
        // call.
        if (canvasViewModel.layers.size <= canvasViewModel.layerIndex.value) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_draw_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // A false result ends the work with no record, no toast and no recent-color update.
        if (!nativeEndPaint(
                canvasViewModel.address.value,
                canvasViewModel.layers[canvasViewModel.layerIndex.value].address
            )
        ) {
            return
        }

        if (canvasViewModel.layerPath.exists()) {
            try {
                // Pairs the layer path with the version returned by saveLayerVersion, and the
                // paper path with a paper version built from the current layer names in list
                // order.
                canvasViewModel.makeRecord(
                    ChangeLayerRecord(
                        canvasViewModel.layers[canvasViewModel.layerIndex.value].path(
                            canvasViewModel.paperPath
                        ),
                        canvasViewModel.saveLayerVersion(),
                        canvasViewModel.papers[canvasViewModel.paperIndex.value].path(
                            canvasViewModel.canvasPath
                        ),
                        canvasViewModel.savePaperVersion(
                            canvasViewModel.layers.map { it -> it.name }
                        )
                    )
                )
            } catch (exception: Exception) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_draw_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // The inner catch removes the directory and rethrows, so the outer catch can also drop
            // the new layer from the list.
            try {
                canvasViewModel.layerPath.mkdirs()
                try {
                    canvasViewModel.saveLayerVersion()
                    canvasViewModel.papers[canvasViewModel.paperIndex.value].apply {
                        // The paper is saved with the list that already contains the new layer
                        // before the insert record is made.
                        canvasViewModel.savePaper(
                            name,
                            canvasViewModel.layers.map { it -> it.name },
                            version
                        )
                        canvasViewModel.makeRecord(
                            InsertLayerRecord(
                                null,
                                null,
                                canvasViewModel.layerPath,
                                canvasViewModel.papers[canvasViewModel.paperIndex.value]
                                    .path(
                                        canvasViewModel.canvasPath
                                    ),
                                canvasViewModel.savePaperVersion(
                                    canvasViewModel.layers.map { it -> it.name }
                                ),
                            )
                        )
                    }
                } catch (exception: Exception) {
                    try {
                        // File.delete removes a directory only when it is empty; a failure here is
                        // ignored so the rethrow below still happens.
                        canvasViewModel.layerPath.delete()
                    } catch (exception: Exception) {
                    }
                    throw Exception()
                }
            } catch (exception: Exception) {
                // Drops the entry at the current index, so the layer whose files could not be set
                // up leaves the in-memory list.
                canvasViewModel.layers.removeAt(canvasViewModel.layerIndex.value)
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_draw_create_layer_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        canvasViewModel.canvasSettingRepo.addRecentColorAndSave(canvasViewModel.color.value)
    }

    /**
     * Follows paint, but always records a layer change, with no new-layer branch and no
     * recent-color update; the native call also gets the app's asset manager.
     */
    private fun erase(canvasViewModel: CanvasViewModel) {
        if (canvasViewModel.layers.size <= canvasViewModel.layerIndex.value) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_draw_error,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (!nativeEndErase(
                canvasViewModel.address.value,
                canvasViewModel.layers[canvasViewModel.layerIndex.value].address,
                canvasViewModel.application.assets,
            )
        ) {
            return
        }

        try {
            canvasViewModel.makeRecord(
                ChangeLayerRecord(
                    canvasViewModel.layers[canvasViewModel.layerIndex.value].path(
                        canvasViewModel.paperPath
                    ),
                    canvasViewModel.saveLayerVersion(),
                    canvasViewModel.papers[canvasViewModel.paperIndex.value].path(
                        canvasViewModel.canvasPath
                    ),
                    canvasViewModel.savePaperVersion(
                        canvasViewModel.layers.map { it -> it.name }
                    )
                )
            )
        } catch (exception: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_draw_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun lasso(canvasViewModel: CanvasViewModel) {
        // Passes 0 when no lasso exists, with coordinates 0,0; a true result means the gesture
        // ends a transform of the current lasso, so EndTransformLassoWork handles it instead of
        // making a new selection.
        if (nativeCheckLasso(canvasViewModel.address.value, canvasViewModel.lasso.value?.address ?: 0L, 0f, 0f)) {
            EndTransformLassoWork().work(canvasViewModel)
        } else {
            if (canvasViewModel.layers.size <= canvasViewModel.layerIndex.value) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_lasso_make_error,
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }

            // Builds a selection from the gathered points on the current layer; a zero address
            // means no selection was made.
            val address = nativeMakeLasso(
                canvasViewModel.address.value,
                canvasViewModel.layers[canvasViewModel.layerIndex.value].address,
                canvasViewModel.points.toTypedArray(),
                canvasViewModel.application.assets,
            )

            if (address != 0L) {
                val path = canvasViewModel.layerPath

                val lasso: Lasso
                val thumbnailPath: File
                try {
                    // The lasso's name names a subdirectory of the layer path that holds its
                    // images; if creation fails, no Lasso owns the native handle yet, so it is
                    // released here.
                    lasso = canvasViewModel.createLasso(path, address)
                    thumbnailPath = File(path, lasso.name)
                } catch (exception: Exception) {
                    nativeReleaseLasso(address)
                    Toast.makeText(
                        canvasViewModel.application,
                        R.string.canvas_page_lasso_make_error,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }

                try {
                    // Each bitmap is written as lossless PNG with premultiplication turned off
                    // before compressing, then recycled, so neither bitmap can be drawn after this
                    // block.
                    lasso.source?.let {
                        FileOutputStream(File(thumbnailPath, "source")).use { destination ->
                            it.apply {
                                setPremultiplied(false)
                                compress(Bitmap.CompressFormat.PNG, 100, destination)

                                recycle()
                            }
                        }
                    }
                    lasso.target?.let {
                        FileOutputStream(File(thumbnailPath, "target")).use { destination ->
                            it.apply {
                                setPremultiplied(false)
                                compress(Bitmap.CompressFormat.PNG, 100, destination)

                                recycle()
                            }
                        }
                    }

                    // lassoPath is read here, before setLasso runs, so the record gets the value
                    // from before the new lasso is set.
                    canvasViewModel.makeRecord(
                        MakeLassoRecord(
                            canvasViewModel.lassoPath,
                            thumbnailPath
                        )
                    )

                    canvasViewModel.setLasso(lasso)

                    // Success returns here; if a write or the record fails, the catch deletes the
                    // directory and the method ends with no toast and setLasso not called.
                    return
                } catch (exception: Exception) {
                    try {
                        thumbnailPath.delete()
                    } catch (exception: Exception) {
                    }
                }
            } else {
                // No selection: the current lasso is cleared, and a record is made only when a
                // lassoPath exists.
                canvasViewModel.lassoPath?.let {
                    canvasViewModel.makeRecord(
                        MakeLassoRecord(
                            it,
                            null
                        )
                    )
                }

                canvasViewModel.setLasso(null)
            }
        }
    }

    /**
     * Turns the layer at previewIndex into a lasso and switches to the lasso tool. Lock and hidden
     * are checked here because work checks them only for paint, erase and lasso; those two cases
     * cancel the native pick, while an out-of-range index does not. previewIndex is cleared after
     * every path, including a null one.
     */
    fun pick(canvasViewModel: CanvasViewModel) {
        canvasViewModel.previewIndex.value?.let {
            if (it < 0 || canvasViewModel.layers.size <= it) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_pick_error,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val layer = canvasViewModel.layers[it]

                if (layer.lock) {
                    Toast.makeText(
                        canvasViewModel.application,
                        R.string.canvas_page_pick_lock_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    nativeCancelPick(canvasViewModel.address.value)
                } else if (layer.hidden) {
                    Toast.makeText(
                        canvasViewModel.application,
                        R.string.canvas_page_pick_hidden_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    nativeCancelPick(canvasViewModel.address.value)
                } else {
                    // The directory for the lasso is built from paperPath and the layer name.
                    val path = File(canvasViewModel.paperPath, layer.name)

                    val lasso: Lasso
                    val thumbnailPath: File
                    try {
                        // A zero address from nativeEndPick still gives a Lasso and a directory;
                        // the else branch below deletes that directory.
                        lasso = canvasViewModel.createLasso(
                            path,
                            nativeEndPick(canvasViewModel.address.value, layer.address)
                        )
                        thumbnailPath = File(path, lasso.name)
                    } catch (exception: Exception) {
                        Toast.makeText(
                            canvasViewModel.application,
                            R.string.canvas_page_pick_error,
                            Toast.LENGTH_SHORT
                        ).show()
                        return@let
                    }

                    if (lasso.address != 0L) {
                        try {
                            // The layer's "original" file is copied into the lasso directory as
                            // "target"; a null layer path throws so the cleanup below runs.
                            layer.path(canvasViewModel.paperPath)?.let { basicPath ->
                                File(basicPath, "original").copyTo(File(thumbnailPath, "target"))

                                // The record is made before layerIndex changes, so it keeps the
                                // previous index beside the picked one.
                                canvasViewModel.makeRecord(
                                    PickRecord(
                                        canvasViewModel.layerIndex.value,
                                        it,
                                        thumbnailPath
                                    )
                                )

                                canvasViewModel.tool.value = Tool.LASSO
                                canvasViewModel.layerIndex.value = it
                                canvasViewModel.setLasso(lasso)
                            } ?: throw Exception()

                            // return@let leaves only the let block, skipping the toast below while
                            // the previewIndex reset still runs.
                            return@let
                        } catch (exception: Exception) {
                            try {
                                // Releases the native lasso and removes its directory; the
                                // exception thrown next is caught at once, so control falls
                                // through to the toast.
                                lasso.release()

                                try {
                                    thumbnailPath.delete()
                                } catch (exception: Exception) {
                                }

                                throw Exception("Failed to save a lasso")
                            } catch (exception: Exception) {
                            }
                        }
                    } else {
                        // Same cleanup for a zero address: the directory is removed, the thrown
                        // exception is swallowed, and the toast reports the failure.
                        try {
                            thumbnailPath.delete()
                        } catch (exception: Exception) {
                        }

                        try {
                            throw Exception("Failed to save a lasso")
                        } catch (exception: Exception) {
                        }
                    }

                    // Reached by any failure after the lasso was created.
                    Toast.makeText(
                        canvasViewModel.application,
                        R.string.canvas_page_pick_error,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
        // Runs after every branch, including the return@let exits, so the preview never outlives
        // the gesture.
        canvasViewModel.previewIndex.value = null
    }

    /**
     * Saves the sampled color, then clears spoid so no sample stays active.
     */
    private fun spoid(canvasViewModel: CanvasViewModel) {
        canvasViewModel.saveColor()
        canvasViewModel.spoid.value = null
    }

    override fun work(canvasViewModel: CanvasViewModel) {
        if (
            canvasViewModel.tool.value == Tool.PAINT ||
            canvasViewModel.tool.value == Tool.ERASE ||
            canvasViewModel.tool.value == Tool.LASSO
        ) {
            // Locked or hidden layers reject these three tools before any dispatch. The index is
            // bounds-checked here only to skip these checks; the helpers below report it.
            if (canvasViewModel.layers.getOrNull(canvasViewModel.layerIndex.value)?.lock == true) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_locked_error,
                    Toast.LENGTH_SHORT
                )
                    .show();

                return
            }
            if (canvasViewModel.layers.getOrNull(canvasViewModel.layerIndex.value)?.hidden == true) {
                Toast.makeText(
                    canvasViewModel.application,
                    R.string.canvas_page_hidden_error,
                    Toast.LENGTH_SHORT
                )
                    .show();

                return
            }
        }

        // Tools other than these five fall to the empty branch and do nothing.
        when (canvasViewModel.tool.value) {
            // With the button pressed, the paint tool erases instead
            Tool.PAINT ->
                if (!buttonPressed) {
                    paint(canvasViewModel)
                } else {
                    erase(canvasViewModel)
                }

            Tool.ERASE ->
                erase(canvasViewModel)

            Tool.LASSO ->
                lasso(canvasViewModel)

            Tool.PICK ->
                pick(canvasViewModel)

            Tool.SPOID ->
                spoid(canvasViewModel)

            else -> {}
        }
    }


    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 or 0, which the Creator reads back as a Boolean.
        parcel.writeInt(
            if (buttonPressed) {
                1
            } else {
                0
            }
        )
    }
}
