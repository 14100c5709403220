/*
 * Opens the menu for the message fixed at construction on each call; the Offset argument is
 * ignored.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

internal class OtherMessageMenuOnPress(
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis,
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        showMessageMenu(messageValue)
    }
}
