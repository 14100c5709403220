/*
 * No-argument callable that passes a new RedoWork to the view model's addWork on each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork

class AddRedoWork(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit{
    override fun invoke() {
        canvasViewModel.addWork(RedoWork())
    }
}
