/*
 * Acts as a () -> Unit callback that forwards each call to the CanvasViewModel passed in at
 * construction.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ClearPaperWork

/**
 * Adds a [ClearPaperWork] to the canvas.
 */
internal class AddClearPaperWork(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // Every call builds a new ClearPaperWork, so no instance is shared between calls.
        canvasViewModel.addWork(ClearPaperWork())
    }
}
