/*
 * Exposes layer merging as a plain callback that queues a fresh MergeLayerWork on every call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.MergeLayerWork

private class MergeLayerAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(MergeLayerWork())
    }
}
