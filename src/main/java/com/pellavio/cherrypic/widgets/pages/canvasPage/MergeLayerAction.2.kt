/*
 * A no-argument callback that gives canvasViewModel.addWork a new MergeLayerWork, built without
 * arguments, on every invocation.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.MergeLayerWork

internal class MergeLayerAction(private val canvasViewModel: CanvasViewModel) : Function0<Unit> {
    override fun invoke() {
        canvasViewModel.addWork(MergeLayerWork())
    }
}
