/*
 * No-argument callable that passes a new RemoveLassoWork to the view model's addWork on each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RemoveLassoWork

class RemoveLassoHandler(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit{
    override fun invoke() {
        canvasViewModel.addWork(RemoveLassoWork())
    }

}
