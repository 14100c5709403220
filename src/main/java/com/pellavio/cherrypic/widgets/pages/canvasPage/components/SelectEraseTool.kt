/*
 * Click handler object that passes Tool.ERASE to the injected onSelectTool callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class SelectEraseTool(
    private val onSelectTool: (Tool) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectTool(Tool.ERASE)
    }
}
