/*
 * Imports an image file as a new lasso selection and records the change for undo. The lasso goes
 * onto the current layer or onto a freshly inserted layer. The image is decoded unpremultiplied,
 * shrunk to the native size limit if needed, and handed to native code, which returns a lasso
 * address. A new layer is created when the current one is non-empty, hidden or locked; otherwise
 * the current layer receives the lasso. The source file is moved into the new lasso's folder as
 * "target". Nested try blocks undo the pieces created so far before one error toast is shown.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.annotation.StringRes
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeGetImageLimits
import com.pellavio.cherrypic.nativeImportLasso
import com.pellavio.cherrypic.nativeIsLayerEmpty
import com.pellavio.cherrypic.nativeRenderLasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ChangeLassoRecord
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.InsertLayerRecord
import java.io.File
import kotlin.math.roundToInt

class ImportWork(val path: File, val itemInfo: ItemInfo?) : Work, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is file, presence flag, then ItemInfo only if present. createFromParcel
        // reads in the same order, so the two must change together.
        dest.writeSerializable(path)

        // 아이템 정보는 null이 될 수 있으므로 확인
        if (itemInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImportWork> = object : Parcelable.Creator<ImportWork> {
            override fun createFromParcel(parcel: Parcel): ImportWork {
                return ImportWork(
                    parcel.readSerializable() as File,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ItemInfo.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<out ImportWork?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun work(canvasViewModel: CanvasViewModel) {

        if (itemInfo != null) {
            // Sticker imports send the item id with the event, while plain images send only the
            // event name.
            canvasViewModel.amplitude.track(
                "tool_cabinet",
                mapOf("sticker" to itemInfo.itemID)
            )
        } else {
            canvasViewModel.amplitude.track("tool_image")
        }

        // inPremultiplied = false asks BitmapFactory to keep colour values that are not multiplied
        // by alpha.
        val options = BitmapFactory.Options().apply {
            inPremultiplied = false
        }
        var bitmap: Bitmap? = BitmapFactory.decodeFile(path.path, options)
        // A failed decode or a layerIndex past the end of layers aborts the import, and the source
        // file is deleted in both cases.
        if (bitmap == null || canvasViewModel.layers.size <= canvasViewModel.layerIndex.value) {
            @StringRes val errorCode = R.string.canvas_page_import_image_error
            Toast.makeText(canvasViewModel.application, errorCode, Toast.LENGTH_SHORT).show()
            path.delete()
            return
        }

        val size = nativeGetImageLimits()

        // 이미지가 최대 크기보다 크면 최대 크기로 줄임
        if (size.width < bitmap.width || size.height < bitmap.height) {
            // The smaller ratio keeps the aspect ratio while fitting both limits. With a 4096 by
            // 4096 limit, an 8192 by 2048 image gives min(0.5, 2.0) = 0.5 and becomes 4096 by
            // 1024.
            val ratio =
                Math.min(size.width / bitmap.width.toFloat(), size.height / bitmap.height.toFloat())
            bitmap.isPremultiplied = true
            val resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).roundToInt(),
                (bitmap.height * ratio).roundToInt(),
                true
            )
            // The resized image overwrites the source file as PNG, so the file later moved into
            // the lasso folder has the same size as the bitmap given to native code. The original
            // bitmap is recycled once it has been written.
            path.outputStream().use { os ->
                resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                bitmap.recycle()
            }
            bitmap = resizedBitmap
        }

        // The Java bitmap is recycled right after this call, so it must not be used past the next
        // line.
        val lassoAddress = nativeImportLasso(canvasViewModel.address.value, bitmap)
        bitmap.recycle()

        // The lasso path is read before any new lasso is set, so both records keep the earlier
        // lasso's location; it may be null.
        val lassoPath = canvasViewModel.lassoPath
        val target = canvasViewModel.layers[canvasViewModel.layerIndex.value]
        // A non-empty, hidden or locked current layer gets a new layer inserted instead, so the
        // import does not go into existing content or into a layer that is hidden or locked.
        if (!nativeIsLayerEmpty(target.address) || target.hidden || target.lock) {
            // 빈 레이어를 만들어서 가져온다
            try {
                val layerPaperVersion = canvasViewModel.createLayer(canvasViewModel.paperPath)
                val layerPath = File(canvasViewModel.paperPath, layerPaperVersion.name)
                // Each nested level cleans up what it created and rethrows. A failure at the
                // innermost level therefore releases and deletes the lasso, then releases and
                // deletes the layer, and finally reaches the outer catch that shows the toast.
                try {
                    val importedLasso = canvasViewModel.createLasso(
                        layerPath = layerPath, lassoAddress = lassoAddress
                    )
                    val importedLassoPath = File(layerPath, importedLasso.name)
                    try {
                        path.renameTo(File(importedLassoPath, "target"))
                        val newLayers = canvasViewModel.layers.toMutableList()
                        // Inserting at layerIndex puts the new layer at the current position and
                        // shifts the old one down the list, so layerIndex now refers to the new
                        // layer without being changed. For example, layers [a, b, c] with index 1
                        // become [a, new, b, c].
                        newLayers.add(canvasViewModel.layerIndex.value, layerPaperVersion)

                        val paperInfo = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                        // The paper is saved with the new layer order before the in-memory list is
                        // replaced, so a save failure leaves layers unchanged.
                        canvasViewModel.savePaper(
                            paperInfo.name,
                            newLayers.map { it.name },
                            paperInfo.version,
                        )
                        canvasViewModel.tool.value = Tool.LASSO
                        canvasViewModel.layers.clear()
                        canvasViewModel.layers.addAll(newLayers)
                        // ItemInfo, which is null for plain images, is attached to the layer now
                        // at layerIndex, which is the inserted layer.
                        canvasViewModel.layers[canvasViewModel.layerIndex.value] =
                            canvasViewModel.layers[canvasViewModel.layerIndex.value].copy(itemInfo = itemInfo)
                        canvasViewModel.setLasso(importedLasso)
                        val bitmap = nativeRenderLasso(
                            lassoAddress = importedLasso.address,
                            layerAddress = layerPaperVersion.address,
                            canvasAddress = canvasViewModel.address.value,
                            assetManager = canvasViewModel.application.assets
                        )
                        bitmap?.let { canvasViewModel.updateCanvas(it) }
                        // The returned layer version is not kept. InsertLayerRecord holds the
                        // layer path and the paper version instead.
                        canvasViewModel.saveLayerVersion()

                        val paperSnapshotPath = canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
                        val paperVersion = canvasViewModel.savePaperVersion(canvasViewModel.layers.map { it.name })

                        canvasViewModel.makeRecord(
                            InsertLayerRecord(
                                lassoPath,
                                importedLassoPath,
                                layerPath,
                                paperSnapshotPath,
                                paperVersion
                            )
                        )
                    } catch (e: Exception) {
                        // The native lasso is released before its folder is deleted. The generic
                        // exception then reaches the catch below, which also removes the new
                        // layer.
                        importedLasso.release()
                        try {
                            importedLassoPath.delete()
                        } catch (e: Exception) {
                            // 삭제 실패는 무시한다
                        }
                        throw Exception("Failed to rename lasso or save paper")
                    }
                } catch (e: Exception) {
                    // The new layer is released and its folder deleted, then the rethrow lets the
                    // outer catch show the import error toast.
                    layerPaperVersion.release()
                    try {
                        layerPath.delete()
                    } catch (e: Exception) {
                        // 삭제 실패는 무시한다
                    }
                    throw Exception("Failed to create lasso path")
                }
            } catch (e: Exception) {
                @StringRes val errorCode = R.string.canvas_page_lasso_import_error
                Toast.makeText(canvasViewModel.application, errorCode, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // 현재 레이어에 불러온다
        val layerPath = canvasViewModel.layerPath
        try {
            val newLasso = canvasViewModel.createLasso(
                layerPath = layerPath,
                lassoAddress = lassoAddress
            )
            val lassoSavePath = File(layerPath, newLasso.name)
            try {
                path.renameTo(File(lassoSavePath, "target"))
                // The layer's ItemInfo is replaced outright, so importing a plain image here sets
                // it to null.
                canvasViewModel.layers[canvasViewModel.layerIndex.value] =
                    canvasViewModel.layers[canvasViewModel.layerIndex.value].copy(itemInfo = itemInfo)
                canvasViewModel.tool.value = Tool.LASSO
                canvasViewModel.setLasso(newLasso)
                val bitmap = nativeRenderLasso(
                    lassoAddress = newLasso.address,
                    layerAddress = target.address,
                    canvasAddress = canvasViewModel.address.value,
                    assetManager = canvasViewModel.application.assets
                )
                bitmap?.let { canvasViewModel.updateCanvas(it) }
                // Unlike the insert branch, the record here also keeps the layer snapshot path and
                // version, with each path read before its save call.
                val newLayerPath =
                    canvasViewModel.layers[canvasViewModel.layerIndex.value].path(canvasViewModel.paperPath)
                val newLayerVersion = canvasViewModel.saveLayerVersion()
                val newPagePath = canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
                val newPagePaperVersion =
                    canvasViewModel.savePaperVersion(canvasViewModel.layers.map { it.name })

                canvasViewModel.makeRecord(
                    ChangeLassoRecord(
                        lassoPath,
                        lassoSavePath,
                        newLayerPath,
                        newLayerVersion,
                        newPagePath,
                        newPagePaperVersion
                    )
                )
            } catch (e: Exception) {
                // The native lasso is released and its folder deleted before rethrowing to the
                // toast below, and the layer itself is left in place.
                newLasso.release()
                try {
                    lassoSavePath.delete()
                } catch (e: Exception) {
                    // 삭제 실패는 무시한다
                }
                throw Exception("Failed to save lasso")
            }
        } catch (e: Exception) {
            @StringRes val errorCode = R.string.canvas_page_lasso_import_error
            Toast.makeText(canvasViewModel.application, errorCode, Toast.LENGTH_SHORT).show()
        }
    }
}
