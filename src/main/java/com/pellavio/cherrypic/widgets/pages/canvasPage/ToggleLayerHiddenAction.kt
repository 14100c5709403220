/*
 * A one-Int callback: each call puts the received Int into a new ToggleLayerHiddenWork and hands
 * it to canvasViewModel.addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ToggleLayerHiddenWork

internal class ToggleLayerHiddenAction(private val canvasViewModel: CanvasViewModel) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        canvasViewModel.addWork(ToggleLayerHiddenWork(p1))
    }
}
