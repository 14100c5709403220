/*
 * Adapts an item-based key function to an index-based one by looking up the item at the given
 * index in the captured list; an out-of-range index throws.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

internal class ItemKeyFunction(
    private val key: (Any) -> Any,
    private val items: List<ChatRoomWithUserStates>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index]);
    }
}
