/*
 * Turns the chosen Axis into a new FlipLassoWork and hands it to the CanvasViewModel through
 * addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.FlipLassoWork

class CanvasFlipLassoAction(
    private val canvasViewModel: CanvasViewModel
): (Axis) -> Unit {
    override fun invoke(axis: Axis) {
        // The flag is true only for Axis.HORIZONTAL, and false for every other Axis value.
        canvasViewModel.addWork(
            FlipLassoWork(axis == Axis.HORIZONTAL)
        )
    }
}
