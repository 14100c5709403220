package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

class ChatRoomItemContentType(
    private val items: List<ChatMessageWithEmojis>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
