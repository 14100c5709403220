/*
 * Callable that shows the ticket view by passing true to the show callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class OpenTicketView(private val showCanvasAssistantTicketView: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = showCanvasAssistantTicketView(true)
}
