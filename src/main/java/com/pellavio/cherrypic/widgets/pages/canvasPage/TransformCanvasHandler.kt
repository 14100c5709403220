/*
 * Forwards a two-finger gesture to the view model's transformCanvas, passing the previous and
 * current positions of both touches and the enclosing box's maximum size as the screen size.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Size

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch

class TransformCanvasHandler(
    private val canvasViewModel: CanvasViewModel,
    private val scope: BoxWithConstraintsScope
): (Touch, Touch, Touch, Touch) -> Unit  {
    override fun invoke(
        last1: Touch,
        last2: Touch,
        this1: Touch,
        this2: Touch
    ) {
        // Only each touch's location is passed on, so other Touch data, such as pressure, is
        // dropped here.
        canvasViewModel.transformCanvas(
            last1 = last1.location,
            last2 = last2.location,
            this1 = this1.location,
            this2 = this2.location,
            size = Size(
                scope.constraints.maxWidth.toFloat(),
                scope.constraints.maxHeight.toFloat()
            )
        )
    }
}
