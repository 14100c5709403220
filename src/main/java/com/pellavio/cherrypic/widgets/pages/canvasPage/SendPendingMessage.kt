/*
 * Sends the queued user message, if any, on the IO dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SseViewModel.sendPendingMessage() {
    _sendingMessage.value?.let { pendingMessage ->
        _sendingMessage.value = null

        withContext(Dispatchers.IO) {
            sendUserMessage(pendingMessage)
        }
    }
}
