/*
 * Appends each streamed text chunk, and on the finish marker saves the full reply.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun SseViewModel.handleEvent(
    scope: CoroutineScope,
    response: AiAssistantChatLogResponseModel
) {
    // Any queued user message is sent concurrently; this call doesn't wait for it.
    scope.launch {
        sendPendingMessage()
    }

    if (response.data != "--finish--") {
        _aiOutput.value = _aiOutput.value + response.data
    } else {
        SseViewModel.eventSource = null

        // The text is captured before clearing, so the saved reply keeps all of it.
        _aiOutput.value.let { output ->
            _aiOutput.value = ""
            withContext(Dispatchers.IO) {
                insertAiMessage(output)
            }
        }
    }
}
