/*
 * Clears the chat through the SseViewModel when invoked, with a completion callback that does
 * nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanvasClearChattingAction(
    private val sseViewModel: SseViewModel,
): () -> Unit {
    override fun invoke() {
        sseViewModel.clearChatting{

        }
    }
}
