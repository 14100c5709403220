package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Updates the tool opacity.
 * [opacity]: new opacity value.
 */
internal class ChangeOpacity(
    private val canvasViewModel: CanvasViewModel,
) : (Float) -> Unit {
    /**
     * The opacity is passed through unchanged; no clamping or range check happens here.
     */
    override fun invoke(opacity: Float) {
        canvasViewModel.changeOpacity(opacity)
    }
}
