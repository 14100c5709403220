/*
 * Tells the canvas view model to persist the current colour through saveColor.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class SaveColorAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.saveColor()
}
