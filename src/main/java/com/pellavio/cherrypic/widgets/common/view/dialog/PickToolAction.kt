/*
 * The first press selects the PICK tool, and a further press while PICK is already active queues a
 * PickWork instead.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.PickWork

class PickToolAction(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit {
    override fun invoke() {
        // The current tool is compared rather than toggled, so changeTool is never called again
        // while PICK is selected.
        if (canvasViewModel.tool.value != Tool.PICK)
            canvasViewModel.changeTool(Tool.PICK)
        else canvasViewModel.addWork(PickWork())
    }
}
