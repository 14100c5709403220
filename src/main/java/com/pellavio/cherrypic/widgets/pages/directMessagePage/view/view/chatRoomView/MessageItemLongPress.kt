/*
 * Turns a long press into a request to show the menu for one message.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

class MessageItemLongPress(
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis
) : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {
        // The press position is ignored, and the message fixed at construction is the one passed.
        showMessageMenu.invoke(messageValue)
    }
}
