/*
 * Behaves like OtherMessageMenuOpener: each call takes no arguments and passes the stored message
 * to showMessageMenu.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

internal class OtherMessageMenuOpenerSecond(
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis,
) : () -> Unit {
    override fun invoke() {
        showMessageMenu(messageValue)
    }
}
