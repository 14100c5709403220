/*
 * Acts as a () -> Unit callback that hands each call on to the held CanvasViewModel.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork

/**
 * Adds a [RedoWork] to the canvas.
 */
internal class AddRedoWork(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // Every call builds a new RedoWork, so no instance is shared between calls.
        canvasViewModel.addWork(RedoWork())
    }
}
