/*
 * Each invocation of this no-argument callback hands a new UndoWork to the canvas view model's
 * addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.UndoWork

private class AddUndoWorkFromMenu(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.addWork(UndoWork())
}
