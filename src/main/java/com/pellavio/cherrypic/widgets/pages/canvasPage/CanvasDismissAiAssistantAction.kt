/*
 * Dismisses the AI assistant first, then asks the SseViewModel to save the assistant's unfinished
 * message.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanvasDismissAiAssistantAction(
    private val dismissAiAssistant: () -> Unit,
    private val sseViewModel: SseViewModel,
): () -> Unit {
    override fun invoke() {
        dismissAiAssistant()
        sseViewModel.saveAiNotFinishedMessage()
    }
}
