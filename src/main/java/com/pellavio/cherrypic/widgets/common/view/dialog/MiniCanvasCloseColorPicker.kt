/*
 * Callback that sets the canvas view model's openColor flag to false and does nothing else.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class MiniCanvasCloseColorPicker(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.openColor.value = false
    }
}
