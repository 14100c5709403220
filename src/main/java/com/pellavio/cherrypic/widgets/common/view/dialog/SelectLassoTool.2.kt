/*
 * Acts as a () -> Unit callback for a tool button, with the target tool fixed rather than passed
 * in.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool

/**
 * Switches the active canvas tool to [Tool.LASSO].
 */
internal class SelectLassoTool(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // Each call passes the same Tool.LASSO, whatever tool is active.
        canvasViewModel.changeTool(Tool.LASSO)
    }
}
