/*
 * Maps a long press to showing the menu for the message bound here.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

class MessageItemLongPressB(
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis
) : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {
        // The Offset is unused, and the menu always gets the message captured at construction.
        showMessageMenu.invoke(messageValue)
    }
}
