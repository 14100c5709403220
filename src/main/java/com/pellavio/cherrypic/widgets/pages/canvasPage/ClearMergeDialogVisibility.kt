/*
 * Hides the merge sticker layer dialog by setting its shared visibility state to false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class ClearMergeDialogVisibility(
    private val mergeStickerLayerDialogVisibility: MutableState<Boolean>
) {
    operator fun invoke() {
        mergeStickerLayerDialogVisibility.value = false
    }
}
