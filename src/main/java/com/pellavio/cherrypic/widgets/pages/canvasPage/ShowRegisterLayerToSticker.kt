/*
 * Delegates to the canvas view model's setter for showing layer-to-sticker registration.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class ShowRegisterLayerToSticker(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.setShowRegisterLayerToSticker()
    }
}
