/*
 * Passes true to showCanvasAssistantView, just as SecondaryShowAssistantAction does.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

internal class ShowAssistantAction(
    private val showCanvasAssistantView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCanvasAssistantView(true)
    }
}
