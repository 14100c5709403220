package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.PickWork

/**
 * Handles the pick button based on the current tool.
 * If the tool is not yet [Tool.PICK]: switches to Pick; if already active: adds a [PickWork].
 */
internal class PickToolClick(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // The first tap only switches to PICK; a PickWork is added only on a later tap once PICK
        // is already active.
        if (canvasViewModel.tool.value != Tool.PICK) {
            canvasViewModel.changeTool(Tool.PICK)
        } else {
            canvasViewModel.addWork(PickWork())
        }
    }
}
