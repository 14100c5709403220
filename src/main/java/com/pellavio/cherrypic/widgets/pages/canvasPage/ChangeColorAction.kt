/*
 * Forwards each picked colour Int unchanged to the canvas view model's changeColor.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class ChangeColorAction(private val canvasViewModel: CanvasViewModel) : Function1<Int, Unit> {
    override fun invoke(color: Int) = canvasViewModel.changeColor(color)
}
