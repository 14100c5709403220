/*
 * Each invocation of this no-argument callback adds a new UndoWork to the canvas view model.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.UndoWork

private class AddUndoWorkAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.addWork(UndoWork())
}
