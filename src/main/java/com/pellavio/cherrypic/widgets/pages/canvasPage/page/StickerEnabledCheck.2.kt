package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class StickerEnabledCheck(private val canvasViewModel: CanvasViewModel) : () -> Boolean {

    // A sticker can only be added when the current layer holds no item yet
    override operator fun invoke(): Boolean {
        // The emptiness check runs first, so layers is never indexed while the list is empty.
        return canvasViewModel.layers.isNotEmpty()
                && canvasViewModel.layers[canvasViewModel.layerIndex.value].itemInfo == null
    }
}
