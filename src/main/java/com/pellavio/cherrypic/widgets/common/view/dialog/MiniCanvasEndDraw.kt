/*
 * Queues an EndDrawWork on the view model and carries only the boolean flag from the callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.EndDrawWork

internal class MiniCanvasEndDraw(private val canvasViewModel: CanvasViewModel) : Function2<Touch, Boolean, Unit> {
    override fun invoke(first: Touch, second: Boolean) {
        // The touch itself is ignored, and just the flag reaches the work.
        canvasViewModel.addWork(EndDrawWork(second))
    }
}
