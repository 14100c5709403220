/*
 * Handles a request to add the current layer as a sticker and acts only when that layer has no
 * itemInfo. It checks, in order, for an empty layer, for the draft limit and for whether the
 * register dialog should show, and only then opens the drafts and converts the layer.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.R
import kotlinx.coroutines.Job

internal class OnClickStickerAddLambda(
    private val canvasViewModel: CanvasViewModel,
    private val toast: (String) -> Unit,
    private val context: Context,
    private val registerLayerToStickerDialogVisibility: MutableState<Boolean>,
    private val changeLayerToProductLayer: () -> Job,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.layers[canvasViewModel.layerIndex.value.toInt()].also { layer ->
            if (layer.itemInfo == null)
                // The whole else-if chain below is the body of the itemInfo check, and a layer
                // whose version is null gets the empty layer error.
                if (canvasViewModel.layers[canvasViewModel.layerIndex.value.toInt()].version == null)
                    toast(context.getString(
                        R.string.message_client_canvas_sticker_layer_is_empty_error))
                // at most 50 item drafts are allowed
                else if (canvasViewModel.itemDrafts.size >= 50)
                    toast(String.format(
                        context.getString(R.string.template_canvas_item_count_limit_message),
                        50))
                else if (canvasViewModel.showRegisterLayerToSticker)
                    registerLayerToStickerDialogVisibility.value = true
                else {
                    // The drafts are opened before the conversion job starts, and its returned Job
                    // is not awaited.
                    canvasViewModel.openItemDrafts.value = true
                    changeLayerToProductLayer()
                }
        }
    }
}
