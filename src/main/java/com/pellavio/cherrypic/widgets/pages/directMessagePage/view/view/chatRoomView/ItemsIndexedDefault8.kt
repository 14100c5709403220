package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

private class ItemsIndexedDefault8(
    private val items: List<ChatMessageWithEmojis>
) : (Int) -> Any? {
    // No content type is used; the item is only looked up by index.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index even though no content type is returned.
        items[index]
        return null
    }
}
