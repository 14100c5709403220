/*
 * Stores a draft's text and image as a user message on the current canvas.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue

suspend fun SseViewModel.sendUserMessage(
    sendingMessage: AiMessageDraftValue
) {
    aiChatRepo.insertUserMessage(canvasId, sendingMessage.message, sendingMessage.image)
}
