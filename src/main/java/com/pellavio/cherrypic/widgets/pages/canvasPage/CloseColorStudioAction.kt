/*
 * Closes the colour studio by setting the view model's openColor state to false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class CloseColorStudioAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() { canvasViewModel.openColor.value = false }
}
