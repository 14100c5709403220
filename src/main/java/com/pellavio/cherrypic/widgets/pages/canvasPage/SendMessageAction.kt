/*
 * Sends the assistant message only while tickets remain: a count of zero or less opens the ticket
 * purchase view instead.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class SendMessageAction(
    private val sseViewModel: SseViewModel,
    private val showCanvasAssistantTicketView: (Boolean) -> Unit,
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        if (sseViewModel.chattingTicketCount.value <= 0) {
            showCanvasAssistantTicketView(true)
        } else {
            // Read once so that version and page come from the same pair; both are null when there
            // is no pair.
            val currentPageBase64 = canvasViewModel.getCurrentPageBase64()
            sseViewModel.sendMessage(
                version = currentPageBase64?.first,
                page = currentPageBase64?.second
            )
        }
    }
}
