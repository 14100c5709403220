/*
 * A two-Int callback that builds a ReorderLayerWork from its second argument, p2, and passes it to
 * canvasViewModel.addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ReorderLayerWork

internal class ReorderLayerAction(private val canvasViewModel: CanvasViewModel) : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        canvasViewModel.addWork(ReorderLayerWork(p2))
    }
}
