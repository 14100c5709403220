/*
 * Forwards a radius value straight to the view model's changeRadius, with no range check at this
 * level.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class ChangeRadiusAction(
    private val canvasViewModel: CanvasViewModel,
) : (Float) -> Unit {
    override fun invoke(radius: Float) {
        canvasViewModel.changeRadius(
            radius = radius,
        )
    }
}
