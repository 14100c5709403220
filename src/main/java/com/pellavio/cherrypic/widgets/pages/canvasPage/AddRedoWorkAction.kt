/*
 * Each invocation of this no-argument callback adds a new RedoWork to the canvas view model.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork

private class AddRedoWorkAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.addWork(RedoWork())
}
