/*
 * Callable that passes false to the ticket-view callback, matching CloseTicketView.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class HideTicketView(private val showCanvasAssistantTicketView: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = showCanvasAssistantTicketView(false)
}
