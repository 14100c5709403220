/*
 * Wraps the view model's tool change as a plain (Tool) -> Unit callback that UI components can
 * take.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool

internal class ChangeToolAction(
    private val canvasViewModel: CanvasViewModel,
) : (Tool) -> Unit {
    override fun invoke(tool: Tool) {
        canvasViewModel.changeTool(tool)
    }
}
