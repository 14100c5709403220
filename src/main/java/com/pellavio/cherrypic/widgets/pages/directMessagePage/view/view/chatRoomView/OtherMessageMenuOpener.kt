/*
 * Opens the message menu for the message given at construction each time it is called with no
 * arguments.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

internal class OtherMessageMenuOpener(
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis,
) : () -> Unit {
    override fun invoke() {
        showMessageMenu(messageValue)
    }
}
