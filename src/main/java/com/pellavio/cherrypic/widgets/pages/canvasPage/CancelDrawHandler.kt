/*
 * Touch callback that ignores the touch it receives and passes a new CancelDrawWork to the view
 * model's addWork on every call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CancelDrawWork

class CancelDrawHandler(
    private val canvasViewModel: CanvasViewModel
) : (Touch) -> Unit{
    override fun invoke(touch: Touch) {
        canvasViewModel.addWork(
            CancelDrawWork()
        )
    }
}
