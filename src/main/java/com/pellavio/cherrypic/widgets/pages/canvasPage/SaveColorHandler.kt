/*
 * Callable that calls the view model's saveColor each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class SaveColorHandler(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit{
    override fun invoke() {
        canvasViewModel.saveColor()
    }
}
