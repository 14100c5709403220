/*
 * A no-argument callback that passes a fresh DeleteLayerWork to canvasViewModel.addWork; the work
 * is built without arguments.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DeleteLayerWork

internal class DeleteLayerAction(private val canvasViewModel: CanvasViewModel) : Function0<Unit> {
    override fun invoke() {
        canvasViewModel.addWork(DeleteLayerWork())
    }
}
