/*
 * Acts as a () -> Unit callback that hands each call on to the CanvasViewModel it holds.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CopyLassoWork

/**
 * Adds a [CopyLassoWork] to the canvas.
 */
internal class AddCopyLassoWork(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // Every call builds a new CopyLassoWork, so no instance is shared between calls.
        canvasViewModel.addWork(CopyLassoWork())
    }
}
