/*
 * Hands a new CutLassoWork to the CanvasViewModel through addWork on every invocation, so calls
 * never share a work object.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CutLassoWork

class CanvasCutLassoAction(
    private val canvasViewModel: CanvasViewModel
): () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(
            CutLassoWork()
        )
    }
}
