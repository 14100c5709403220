/*
 * Switches the canvas view model's current tool to Tool.LASSO each time it is invoked, fitting any
 * () -> Unit slot.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool

class LassoToolAction(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.changeTool(Tool.LASSO)
    }
}
