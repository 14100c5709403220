/*
 * Function-typed adapter that forwards every opacity value it receives straight to
 * CanvasViewModel.changeOpacity.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class ChangeOpacityAction(
    private val canvasViewModel: CanvasViewModel
) : (Float) -> Unit {
    override fun invoke(opacity: Float) {
        canvasViewModel.changeOpacity(opacity)
    }
}
