/*
 * Callable that forwards each Int it receives to the view model's changeColor.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class ColorChangeHandler(
    private val canvasViewModel: CanvasViewModel
): (Int) -> Unit {
    override fun invoke(it: Int) {
        canvasViewModel.changeColor(it)
    }

}
