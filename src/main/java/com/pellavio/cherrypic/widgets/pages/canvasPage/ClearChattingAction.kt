/*
 * Callable that clears the assistant chat, giving clearChatting NoOpAction as its callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class ClearChattingAction(private val sseViewModel: SseViewModel) : () -> Unit {
    override fun invoke() { sseViewModel.clearChatting(NoOpAction) }
}
