/*
 * No-argument callable that passes a new UndoWork to the view model's addWork on each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.UndoWork

class AddUndoWork(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit{
    override fun invoke() {
        canvasViewModel.addWork(UndoWork())
    }
}
