/*
 * Holds a single non-null string payload in its data field.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

data class AiAssistantChatLogResponseModel(
    val data: String
)
