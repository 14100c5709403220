/*
 * Suspending action that refreshes the chat ticket count and then loads failed messages on the
 * SseViewModel, in that order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import kotlinx.coroutines.CoroutineScope

class CanvasRefreshSseAction(
    private val sseViewModel: SseViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        sseViewModel.refreshChattingTicketCount()
        sseViewModel.loadFailedMessages()
    }
}
