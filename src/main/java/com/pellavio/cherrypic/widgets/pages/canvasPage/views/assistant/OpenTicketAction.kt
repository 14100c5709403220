/*
 * Function object forwarding each invocation to the wrapped ticket-view opening callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

class OpenTicketAction(private val openTicketView: () -> Unit): () -> Unit {
    override fun invoke() {
        openTicketView()
    }
}
