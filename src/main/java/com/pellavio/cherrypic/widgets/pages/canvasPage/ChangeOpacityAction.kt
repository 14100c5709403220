/*
 * Forwards each opacity Float unchanged to the canvas view model's changeOpacity.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class ChangeOpacityAction(private val canvasViewModel: CanvasViewModel) : Function1<Float, Unit> {
    override fun invoke(it: Float) = canvasViewModel.changeOpacity(it)
}
