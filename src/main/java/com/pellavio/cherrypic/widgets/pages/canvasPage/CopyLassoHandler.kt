/*
 * No-argument callable that passes a new CopyLassoWork to the view model's addWork on each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CopyLassoWork

class CopyLassoHandler(
    private val canvasViewModel: CanvasViewModel
): () -> Unit{
    override fun invoke() {
        canvasViewModel.addWork(CopyLassoWork())
    }

}
