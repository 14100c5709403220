/*
 * Callable action that asks the host to show the assistant ticket view by passing true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanvasAssistantTicketViewAction(
    private val showCanvasAssistantTicketView: (Boolean) -> Unit,
): () -> Unit {
    override fun invoke() {
        showCanvasAssistantTicketView(
            true
        )
    }
}
