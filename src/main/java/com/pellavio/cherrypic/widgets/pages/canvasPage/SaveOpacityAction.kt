/*
 * Tells the canvas view model to persist the current opacity through saveOpacity.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class SaveOpacityAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.saveOpacity()
}
