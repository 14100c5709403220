/*
 * Queues a CancelDrawWork on the shared view model whenever it is invoked with a touch.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CancelDrawWork

internal class MiniCanvasCancelDraw(private val canvasViewModel: CanvasViewModel) : Function1<Touch, Unit> {
    /**
     * The touch is ignored, so every call queues the same work.
     */
    override fun invoke(first: Touch) {
        canvasViewModel.addWork(CancelDrawWork())
    }
}
