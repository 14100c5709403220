/*
 * Hides the register-lasso-to-sticker dialog by writing false into the shared visibility state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

internal class HideRegisterLassoToStickerDialog(private val registerLassoToStickerDialogVisibility: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { registerLassoToStickerDialogVisibility.value = false }
}
