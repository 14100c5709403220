/*
 * Wraps showMessageMenu as a no-argument callback that always passes null rather than a message.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

fun messageMenuAction (
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit
): () -> Unit {
    return { showMessageMenu(null) }
}
