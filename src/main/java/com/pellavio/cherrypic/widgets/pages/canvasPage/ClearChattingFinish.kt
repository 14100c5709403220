/*
 * Resets pending, failed, streamed and typed chat state, then runs the given callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

suspend fun SseViewModel.clearChattingFinish(
    onFinished: () -> Unit
) {
    _sendingMessage.value = null
    _failedMessages.clear()
    _aiOutput.value = ""
    _messageInput.value = ""
    onFinished.invoke()
}
