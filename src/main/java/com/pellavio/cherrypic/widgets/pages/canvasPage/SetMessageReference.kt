/*
 * Callable that forwards each message string to the receiver's setMessage.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class SetMessageReference(private val receiver: SseViewModel) : (String) -> Unit {
    override fun invoke(message: String) = receiver.setMessage(message)
}
