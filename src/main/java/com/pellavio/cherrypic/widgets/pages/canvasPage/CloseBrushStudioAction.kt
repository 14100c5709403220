/*
 * Closes the brush studio by setting the view model's openBrushStudio state to false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class CloseBrushStudioAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() { canvasViewModel.openBrushStudio.value = false }
}
