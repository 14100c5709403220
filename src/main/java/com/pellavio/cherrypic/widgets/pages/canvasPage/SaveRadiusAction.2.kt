/*
 * Commits the radius through the view model's saveRadius, taking no value itself.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class SaveRadiusAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.saveRadius()
    }
}
