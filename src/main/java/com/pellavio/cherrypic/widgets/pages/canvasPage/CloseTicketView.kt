/*
 * Callable that hides the ticket view by passing false to the show callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class CloseTicketView(private val showCanvasAssistantTicketView: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = showCanvasAssistantTicketView(false)
}
