/*
 * Turns the view model's color flag on and its brush studio flag off together in one call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class OpenColorPaletteAction(
    private val canvasViewModel: CanvasViewModel,
): () -> Unit {
    override fun invoke() {
        canvasViewModel.openColor.value = true
        canvasViewModel.openBrushStudio.value = false
    }
}
