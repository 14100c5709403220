package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.FlipLassoWork

internal class FlipLassoWorkAction(
    private val canvasViewModel: CanvasViewModel,
) : (Axis) -> Unit {
    override fun invoke(axis: Axis) {
        // A horizontal axis maps to isHorizontal = true; every other Axis value gives false.
        canvasViewModel.addWork(
            FlipLassoWork(isHorizontal = axis == Axis.HORIZONTAL),
        )
    }
}
