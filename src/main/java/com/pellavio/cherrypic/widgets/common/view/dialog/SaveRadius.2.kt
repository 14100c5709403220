/*
 * Acts as a () -> Unit callback that only delegates to CanvasViewModel.saveRadius, taking no value
 * itself.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Saves the current tool radius.
 */
internal class SaveRadius(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.saveRadius()
    }
}
