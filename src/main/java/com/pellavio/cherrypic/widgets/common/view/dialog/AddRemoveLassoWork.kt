/*
 * Acts as a () -> Unit callback that hands each call on to the CanvasViewModel it holds.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RemoveLassoWork

/**
 * Adds a [RemoveLassoWork] to the canvas.
 */
internal class AddRemoveLassoWork(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // Every call builds a new RemoveLassoWork, so no instance is shared between calls.
        canvasViewModel.addWork(RemoveLassoWork())
    }
}
