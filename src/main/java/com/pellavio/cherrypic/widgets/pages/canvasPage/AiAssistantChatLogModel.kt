/*
 * Holds one chat log entry as a role and text content, plus an image string that may be null.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

data class AiAssistantChatLogModel(
    val role: String,
    val content: String,
    val image: String?
)
