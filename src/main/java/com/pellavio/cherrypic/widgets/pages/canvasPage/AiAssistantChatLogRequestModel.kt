/*
 * Wraps a list of chat log entries into a single request object, keeping their order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

data class AiAssistantChatLogRequestModel(
    val messages: List<AiAssistantChatLogModel>
)
