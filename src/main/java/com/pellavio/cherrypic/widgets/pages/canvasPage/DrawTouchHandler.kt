/*
 * Turns a drawing touch into a DrawWork for the view model. It first checks idle state and finger
 * use, then maps the location from screen to canvas space.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Size

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DrawWork

class DrawTouchHandler(
    private val canvasViewModel: CanvasViewModel,
    private val scope: BoxWithConstraintsScope
) : (Touch, Int, Boolean, Boolean, Boolean) -> Unit {
    override fun invoke(
        touch: Touch,
        toolType: Int,
        isAntiAliased: Boolean,
        isFlipped: Boolean,
        isIntersect: Boolean
    ) {
        // Only react while idle
        if (!canvasViewModel.isIdle()) {
            return
        }

        // Finger disabled
        if (!canvasViewModel.useFinger && toolType != 2) {
            // When useFinger is false, only toolType 2 gets past this check, and any other type
            // drops the touch without queuing work.
            return
        }

        // The box's maximum width and height are passed to screenToCanvas as the screen size, and
        // the pressure and three flags pass through unchanged.
        canvasViewModel.addWork(
            DrawWork(
                canvasViewModel.screenToCanvas(
                    touch.location,
                    Size(
                        scope.constraints.maxWidth.toFloat(),
                        scope.constraints.maxHeight.toFloat()
                    )
                ),
                touch.pressure,
                isAntiAliased,
                isFlipped,
                isIntersect
            )
        )
    }
}
