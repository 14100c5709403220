/*
 * Click handler object that passes Tool.PAINT to the injected onSelectTool callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class SelectPaintTool(
    private val onSelectTool: (Tool) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectTool(Tool.PAINT)
    }
}
