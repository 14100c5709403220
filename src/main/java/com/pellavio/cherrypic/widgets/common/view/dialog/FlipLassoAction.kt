/*
 * Queues a FlipLassoWork on the canvas view model for the axis chosen in the dialog.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.FlipLassoWork

class FlipLassoAction(
    private val canvasViewModel: CanvasViewModel
) : (Axis) -> Unit {
    override fun invoke(axis: Axis) {
        // The flag is true only for Axis.HORIZONTAL; every other Axis value gives false.
        canvasViewModel.addWork(FlipLassoWork(axis == Axis.HORIZONTAL))
    }
}
