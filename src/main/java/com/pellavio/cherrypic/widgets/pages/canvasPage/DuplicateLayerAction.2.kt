/*
 * A no-argument callback that hands a new DuplicateLayerWork, built without arguments, to
 * canvasViewModel.addWork on each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DuplicateLayerWork

internal class DuplicateLayerAction(private val canvasViewModel: CanvasViewModel) : Function0<Unit> {
    override fun invoke() {
        canvasViewModel.addWork(DuplicateLayerWork())
    }
}
