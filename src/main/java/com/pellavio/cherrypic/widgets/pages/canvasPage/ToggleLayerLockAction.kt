/*
 * Exposes toggling the layer lock as a plain callback that queues a new ToggleLayerLockWork on
 * each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ToggleLayerLockWork

private class ToggleLayerLockAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(ToggleLayerLockWork())
    }
}
