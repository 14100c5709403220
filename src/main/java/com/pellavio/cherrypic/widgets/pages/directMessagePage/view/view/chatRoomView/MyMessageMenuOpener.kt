/*
 * Opens the message menu with no message selected, by calling the stored callback with null on
 * each call.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

internal class MyMessageMenuOpener(
    private val showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showMessageMenu(null)
    }
}
