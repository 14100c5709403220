/*
 * Commits the opacity through the view model's saveOpacity, taking no value itself.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class SaveOpacityAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.saveOpacity()
    }
}
