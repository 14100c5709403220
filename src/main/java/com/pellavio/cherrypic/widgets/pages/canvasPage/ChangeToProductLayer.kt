/*
 * Switches to a product layer in a fixed order: it hides the sticker-registration dialog, sets the
 * item-drafts flag, then runs the supplied conversion without keeping its Job.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class ChangeToProductLayer(
    private val registerLayerToStickerDialogVisibility: MutableState<Boolean>,
    private val canvasViewModel: CanvasViewModel,
    private val changeLayerToProductLayer: () -> Job,
) : () -> Unit {
    override fun invoke() {
        registerLayerToStickerDialogVisibility.value = false
        canvasViewModel.openItemDrafts.value = true
        changeLayerToProductLayer()
    }
}
