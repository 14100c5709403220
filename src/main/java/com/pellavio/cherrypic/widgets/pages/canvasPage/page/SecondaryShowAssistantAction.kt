/*
 * Always passes true to the showCanvasAssistantView callback; it never passes false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

internal class SecondaryShowAssistantAction(
    private val showCanvasAssistantView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCanvasAssistantView(true)
    }
}
