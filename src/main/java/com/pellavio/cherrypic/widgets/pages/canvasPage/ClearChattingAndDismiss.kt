/*
 * Callable that clears the assistant chat and hands clearChatting a DismissAction wrapping
 * dismissAiAssistant.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class ClearChattingAndDismiss(
    private val sseViewModel: SseViewModel,
    private val dismissAiAssistant: () -> Unit,
) : () -> Unit {
    override fun invoke() { sseViewModel.clearChatting(DismissAction(dismissAiAssistant)) }
}
