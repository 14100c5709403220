/*
 * Allows merging the selected layer with the next one only when both are unlocked and the next has
 * null itemInfo.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanMerge(
    private val canvasViewModel: CanvasViewModel
) {
    operator fun invoke(): Boolean {
        val index = canvasViewModel.layerIndex.value.toInt()

        // With 3 layers, index 2 fails 2 < 2, so the last layer never merges.
        return if (index < canvasViewModel.layers.size - 1) {
            val currentLayer = canvasViewModel.layers[index]
            val nextLayer = canvasViewModel.layers[index + 1]

            if (currentLayer.lock || nextLayer.lock) {
                false
            } else {
                nextLayer.itemInfo == null
            }
        } else {
            false
        }
    }
}
