/*
 * A one-Int callback: the Int it receives goes unchanged into a new EndReorderLayerWork, which is
 * passed to canvasViewModel.addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.EndReorderLayerWork

internal class EndReorderLayerAction(private val canvasViewModel: CanvasViewModel) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        canvasViewModel.addWork(EndReorderLayerWork(p1))
    }
}
