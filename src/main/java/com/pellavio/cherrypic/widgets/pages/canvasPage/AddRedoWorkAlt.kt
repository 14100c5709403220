/*
 * Same as AddRedoWork: each call passes a new RedoWork to the view model's addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork

class AddRedoWorkAlt(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit{
    override fun invoke() {
        canvasViewModel.addWork(RedoWork())
    }
}
