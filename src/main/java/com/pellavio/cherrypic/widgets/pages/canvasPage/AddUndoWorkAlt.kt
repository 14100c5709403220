/*
 * Same as AddUndoWork: each call passes a new UndoWork to the view model's addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.UndoWork

class AddUndoWorkAlt(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit{
    override fun invoke() {
        canvasViewModel.addWork(UndoWork())
    }
}
