/*
 * Allows duplicating the selected layer only when the layer at layerIndex is not locked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanDuplicate(
    private val canvasViewModel: CanvasViewModel
) {
    operator fun invoke(): Boolean {
        val currentLayer = canvasViewModel.layers[canvasViewModel.layerIndex.value.toInt()]
        return !currentLayer.lock
    }
}
