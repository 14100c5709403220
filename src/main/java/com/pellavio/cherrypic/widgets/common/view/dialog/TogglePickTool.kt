package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.PickWork

internal class TogglePickTool(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        // Selects the pick tool first; once it is active, applies the pick
        if (canvasViewModel.tool.value != Tool.PICK)
            // The first press only switches tools; a PickWork is queued only when PICK is already
            // active.
            canvasViewModel.changeTool(Tool.PICK)
        else
            canvasViewModel.addWork(PickWork())
    }
}
