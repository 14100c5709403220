/*
 * Adapts an item-based content type function to the index-based form that lazy lists take, by
 * reading the item at each index from the captured list.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

internal class ItemContentTypeFunction(
    private val contentType: (Any) -> Any?,
    private val items: List<ChatRoomWithUserStates>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index]);
    }
}
