/*
 * Wraps layer deletion as a no-argument callback that queues a DeleteLayerWork on the view model.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DeleteLayerWork

private class DeleteLayerAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(DeleteLayerWork())
    }
}
