/*
 * Allows opacity changes only when the layer at the selected layerIndex is not locked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanChangeOpacity (
    private val canvasViewModel: CanvasViewModel
) {
    operator fun invoke(): Boolean {
        val currentLayer = canvasViewModel.layers[canvasViewModel.layerIndex.value.toInt()]
        return !currentLayer.lock
    }
}
