/*
 * Click handler object that passes Tool.LASSO to the injected onSelectTool callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class SelectLassoTool(
    private val onSelectTool: (Tool) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectTool(Tool.LASSO)
    }
}
