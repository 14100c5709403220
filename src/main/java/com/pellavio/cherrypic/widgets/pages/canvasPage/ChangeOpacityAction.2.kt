/*
 * Passes an opacity value unchanged to the view model, with no clamping or lock check at this
 * level.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class ChangeOpacityAction(
    private val canvasViewModel: CanvasViewModel,
) : (Float) -> Unit {
    override fun invoke(opacity: Float) {
        canvasViewModel.changeOpacity(
            opacity = opacity,
        )
    }
}
