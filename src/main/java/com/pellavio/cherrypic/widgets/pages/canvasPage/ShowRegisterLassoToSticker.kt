/*
 * Asks the canvas view model to show the register-lasso-to-sticker prompt, through
 * setShowRegisterLassoToSticker.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class ShowRegisterLassoToSticker(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.setShowRegisterLassoToSticker()
}
