/*
 * Forwards each radius progress Float unchanged to the canvas view model's changeRadius.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class ChangeRadiusAction(private val canvasViewModel: CanvasViewModel) : Function1<Float, Unit> {
    override fun invoke(progress: Float) = canvasViewModel.changeRadius(progress)
}
