/*
 * Reads each paper's JSON file and each of its layers' JSON files under the canvas path, and sets
 * a flag if any layer holds an item_info object. It then fetches the native canvas bitmap and
 * hands the flag and the bitmap to the callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import android.graphics.Bitmap
import com.pellavio.cherrypic.nativeGetCanvasBitmap
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import org.json.JSONObject
import java.io.File

/**
 * Scans the layers of every paper for an "item_info" entry and passes the
 * result, together with the current canvas bitmap, to [onSubmit].
 */
internal suspend fun submitCanvas(
    canvasViewModel: CanvasViewModel,
    onSubmit: suspend (Boolean, Bitmap) -> Boolean
) {
    // Once true, later papers are skipped, but the current paper's remaining layers are still
    // read.
    var hasTargetDate = false
    canvasViewModel.papers.forEach { paper ->
        if (hasTargetDate) return@forEach

        val paperDir = File(canvasViewModel.canvasPath, paper.name)
        val paperFile = File(paperDir, "paper")
        // A missing file or invalid JSON throws here and aborts the whole submit.
        val paperJson = JSONObject(paperFile.readText())

        val layersArray = paperJson.optJSONArray("layers") ?: return@forEach
        for (i in 0 until layersArray.length()) {
            val layerName = layersArray.optString(i) ?: continue
            val layerDir = File(paperDir, layerName)
            val layerFile = File(layerDir, "layer")
            val layerJson = JSONObject(layerFile.readText())

            val itemInfo = layerJson.optJSONObject("item_info")
            if (itemInfo != null) {
                hasTargetDate = true
            }
        }
    }

    val address = canvasViewModel.address.value
    val bitmap = nativeGetCanvasBitmap(address)
    // A null bitmap skips the callback, and the callback's Boolean result is ignored.
    bitmap?.let { onSubmit(hasTargetDate, it) }
}
