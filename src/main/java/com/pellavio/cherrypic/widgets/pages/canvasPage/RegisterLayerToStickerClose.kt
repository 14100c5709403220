/*
 * Closes the sticker-registration dialog by clearing its visibility state, the same state
 * ChangeToProductLayer also sets to false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class RegisterLayerToStickerClose(
    private val registerLayerToStickerDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        registerLayerToStickerDialogVisibility.value = false
    }
}
