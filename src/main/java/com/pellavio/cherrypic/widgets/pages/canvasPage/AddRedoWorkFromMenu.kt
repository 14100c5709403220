/*
 * Each invocation of this no-argument callback hands a new RedoWork to the canvas view model's
 * addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork

private class AddRedoWorkFromMenu(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() = canvasViewModel.addWork(RedoWork())
}
