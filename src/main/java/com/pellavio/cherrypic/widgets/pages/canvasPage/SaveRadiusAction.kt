/*
 * Tells the canvas view model to persist the current radius through saveRadius.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class SaveRadiusAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.saveRadius()
}
