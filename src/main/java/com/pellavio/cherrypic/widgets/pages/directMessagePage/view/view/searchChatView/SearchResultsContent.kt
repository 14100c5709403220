/*
 * Fills a lazy column with the current search results by reading the searched room list state and
 * adding one item per room. Each item is rendered by ChatRoomItemContent with open and settings
 * actions.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase

internal class SearchResultsContent(
    private val searchedChatRoomList: State<List<ChatRoomWithUserStates>?>,
    private val viewModel: DirectMessageViewModelBase,
    private val openChat: (String) -> Unit,
    private val showChatSetting: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null search result is treated as an empty list, so the column shows no items.
        val roomList: List<ChatRoomWithUserStates> = searchedChatRoomList.value ?: emptyList()
        // With key set to null, items are identified by position, and because the content type
        // comes from NullContentTypeFunction, every row gets null.
        lazyColumn.items(
            count = roomList.size,
            key = null,
            contentType = ItemContentTypeFunction(NullContentTypeFunction, roomList),
            itemContent = { index -> ChatRoomItemContent(roomList, viewModel, openChat, showChatSetting)(index) }
        )
    }
}
