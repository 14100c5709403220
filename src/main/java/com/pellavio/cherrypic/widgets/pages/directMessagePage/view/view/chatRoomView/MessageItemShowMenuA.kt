/*
 * Binds a message to the show-menu callback, producing a no-argument action that opens the menu
 * for that message.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

class MessageItemShowMenuA(
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis
) : () -> Unit {
    override operator fun invoke() {
        showMessageMenu.invoke(messageValue)
    }
}
