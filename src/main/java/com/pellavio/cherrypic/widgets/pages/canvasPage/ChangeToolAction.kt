/*
 * Forwards each selected Tool to the canvas view model's changeTool, so the view model holds the
 * current tool.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool

private class ChangeToolAction(private val canvasViewModel: CanvasViewModel) : Function1<Tool, Unit> {
    override fun invoke(it: Tool) = canvasViewModel.changeTool(it)
}
