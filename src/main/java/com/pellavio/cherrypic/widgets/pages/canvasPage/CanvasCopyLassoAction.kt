/*
 * Hands a new CopyLassoWork to the CanvasViewModel through addWork on every invocation, so calls
 * never share a work object.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CopyLassoWork

class CanvasCopyLassoAction(
    private val canvasViewModel: CanvasViewModel,
): () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(
            CopyLassoWork()
        )
    }
}
