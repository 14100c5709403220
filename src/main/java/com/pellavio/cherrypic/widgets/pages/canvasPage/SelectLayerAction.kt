/*
 * A one-Int callback: each call wraps the received Int in a new SelectLayerWork and passes it to
 * canvasViewModel.addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.SelectLayerWork

internal class SelectLayerAction(private val canvasViewModel: CanvasViewModel) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        canvasViewModel.addWork(SelectLayerWork(p1))
    }
}
