/*
 * Forwards to the view model's setShowMergeStickerLayer with no checks of its own.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class ShowMergeStickerLayer(
    private val canvasViewModel: CanvasViewModel
) {
    operator fun invoke() {
        canvasViewModel.setShowMergeStickerLayer()
    }
}
