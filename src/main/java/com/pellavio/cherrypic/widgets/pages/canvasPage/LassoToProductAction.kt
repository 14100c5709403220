/*
 * Confirm action for the lasso-to-sticker dialog. It closes the dialog, opens the item drafts
 * view, then starts copying the lasso onto the product layer.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class LassoToProductAction(private val registerLassoToStickerDialogVisibility: MutableState<Boolean>, private val canvasViewModel: CanvasViewModel, private val copyLassoToProductLayer: () -> Job) : () -> Unit {
    /**
     * The returned Job is dropped, so invoke returns without waiting for the copy to finish.
     */
    override fun invoke() { registerLassoToStickerDialogVisibility.value = false; canvasViewModel.openItemDrafts.value = true; copyLassoToProductLayer() }
}
