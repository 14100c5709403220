/*
 * Function-typed adapter that forwards every radius value it receives straight to
 * CanvasViewModel.changeRadius.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class ChangeRadiusAction(
    private val canvasViewModel: CanvasViewModel
) : (Float) -> Unit {
    override fun invoke(radius: Float) {
        canvasViewModel.changeRadius(radius)
    }
}
