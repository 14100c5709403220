/*
 * Click handler object that passes Tool.SPOID to the injected onSelectTool callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class SelectSpoidTool(
    private val onSelectTool: (Tool) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectTool(Tool.SPOID)
    }
}
