/*
 * Permits deleting the selected layer only when it is unlocked and at least one other layer would
 * remain.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanDelete(
    private val canvasViewModel: CanvasViewModel
) {
    operator fun invoke(): Boolean {
        val currentLayer = canvasViewModel.layers[canvasViewModel.layerIndex.value.toInt()]
        return if (!currentLayer.lock) {
            canvasViewModel.layers.size > 1
        } else {
            false
        }
    }
}
