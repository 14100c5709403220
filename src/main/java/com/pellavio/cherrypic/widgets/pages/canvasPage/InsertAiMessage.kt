/*
 * Saves an AI reply for the current canvas, stamped with the current time.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis

suspend fun SseViewModel.insertAiMessage(output: String) {
    aiChatRepo.insertAiMessage(canvasId, output, getCurrentEpochSecondMillis())
}
