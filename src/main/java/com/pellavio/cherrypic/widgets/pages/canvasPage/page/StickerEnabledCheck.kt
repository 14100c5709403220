/*
 * Returns true only when layers is non-empty and the layer at layerIndex has a null itemInfo; the
 * short-circuit avoids indexing an empty list.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class StickerEnabledCheck(
    private val canvasViewModel: CanvasViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return canvasViewModel.layers.isNotEmpty() &&
                canvasViewModel.layers[canvasViewModel.layerIndex.value].itemInfo == null
    }
}
