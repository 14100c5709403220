/*
 * Pairs the show-menu callback with one message, so that invoking this object opens the menu for
 * that message.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

class MessageItemShowMenuB(
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis
) : () -> Unit {
    override operator fun invoke() {
        showMessageMenu.invoke(messageValue)
    }
}
