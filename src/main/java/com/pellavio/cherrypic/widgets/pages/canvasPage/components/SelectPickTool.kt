/*
 * Click handler object that passes Tool.PICK to the injected onSelectTool callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class SelectPickTool(
    private val onSelectTool: (Tool) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectTool(Tool.PICK)
    }
}
