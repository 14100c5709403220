/*
 * Returns the lock flag of the layer at the view model's current layerIndex, converted to an Int.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class IsLockedLambda(private val canvasViewModel: CanvasViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        return canvasViewModel.layers[canvasViewModel.layerIndex.value.toInt()].lock
    }
}
