/*
 * Sets the canvas view model's openColor flag to true; this action never sets it back to false.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class OpenColorAction(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.openColor.value = true
    }
}
