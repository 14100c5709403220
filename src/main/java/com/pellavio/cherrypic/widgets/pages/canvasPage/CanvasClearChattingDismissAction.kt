/*
 * Clears the chat through the SseViewModel and hands dismissAiAssistant over as its callback, so
 * the assistant closes whenever the view model calls it.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanvasClearChattingDismissAction(
    private val sseViewModel: SseViewModel,
    private val dismissAiAssistant: () -> Unit
): () -> Unit {
    override fun invoke() {
        sseViewModel.clearChatting({
            dismissAiAssistant()
        },)
    }
}
