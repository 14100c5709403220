/*
 * Passes each received message string to the SseViewModel's setMessage unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class SseMessageSetter(
    private val receiver: SseViewModel
): (String) -> Unit {
    override fun invoke(message: String) {
        receiver.setMessage(message)
    }
}
