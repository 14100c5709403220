/*
 * Acts as a () -> Unit callback that only delegates to CanvasViewModel.saveOpacity, taking no
 * value itself.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Saves the current tool opacity.
 */
internal class SaveOpacity(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.saveOpacity()
    }
}
