package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

/**
 * Builds the lazy-list key for a position from the index and the item at that index.
 */
private class ItemsIndexedDefault7(
    private val key: (Int, ChatMessageWithEmojis) -> Any,
    private val items: List<ChatMessageWithEmojis>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
