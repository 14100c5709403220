/*
 * Touch callback that ignores the touch itself and passes a new EndDrawWork, carrying only the
 * isFlipped flag, to the view model's addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.EndDrawWork

class EndDrawHandler(
    private val canvasViewModel: CanvasViewModel
) : (Touch, Boolean) -> Unit{
    override fun invoke(touch: Touch, isFlipped: Boolean) {
        canvasViewModel.addWork(
            EndDrawWork(
                isFlipped
            )
        )
    }
}
