/*
 * Acts as a () -> Unit callback that hands each call on to the held CanvasViewModel.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.UndoWork

/**
 * Adds an [UndoWork] to the canvas.
 */
internal class AddUndoWork(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // Every call builds a new UndoWork, so no instance is shared between calls.
        canvasViewModel.addWork(UndoWork())
    }
}
