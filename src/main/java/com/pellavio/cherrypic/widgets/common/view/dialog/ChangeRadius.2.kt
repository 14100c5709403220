package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Updates the tool stroke radius.
 * [radius]: new radius value.
 */
internal class ChangeRadius(
    private val canvasViewModel: CanvasViewModel,
) : (Float) -> Unit {
    /**
     * The radius is passed through unchanged; no clamping or range check happens here.
     */
    override fun invoke(radius: Float) {
        canvasViewModel.changeRadius(radius)
    }
}
