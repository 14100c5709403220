/*
 * Exposes layer duplication as a plain callback, where each call queues one new DuplicateLayerWork
 * on the view model.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DuplicateLayerWork

private class DuplicateLayerAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(DuplicateLayerWork())
    }
}
