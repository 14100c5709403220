/*
 * Hands a new MergeLayerWork to the view model's addWork, then sets the merge sticker layer
 * dialog's visibility to false in the same call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.MergeLayerWork

class MergeLayerAndHideDialog(
    private val canvasViewModel: CanvasViewModel,
    private val mergeStickerLayerDialogVisibility: MutableState<Boolean>
) {
    operator fun invoke() {
        canvasViewModel.addWork(MergeLayerWork())
        mergeStickerLayerDialogVisibility.value = false
    }
}
