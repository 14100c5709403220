/*
 * Callback that turns a chosen axis into a FlipLassoWork and queues it on the canvas view model.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.FlipLassoWork

internal class FlipLassoAction(private val canvasViewModel: CanvasViewModel) : (Axis) -> Unit {
    override fun invoke(axis: Axis) {
        // The flag is true only for Axis.HORIZONTAL, and false for every other axis.
        canvasViewModel.addWork(FlipLassoWork(axis == Axis.HORIZONTAL))
    }
}
