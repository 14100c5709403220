/*
 * Turns an Axis into a FlipLassoWork for the view model's addWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.FlipLassoWork

class FlipLassoHandler(
    private val canvasViewModel: CanvasViewModel
) : (Axis) -> Unit{
    override fun invoke(it : Axis) {
        // HORIZONTAL maps to true, and every other Axis value maps to false.
        canvasViewModel.addWork(
            FlipLassoWork(it == Axis.HORIZONTAL)
        )
    }
}
