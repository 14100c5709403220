/*
 * Function object forwarding each invocation to the wrapped message-clearing callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

class ClearMessageAction(private val clearMessage: () -> Unit): () -> Unit {
    override fun invoke() {
        clearMessage()
    }
}
