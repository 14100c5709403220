/*
 * Draws one search result row by picking the room at the given index, looking up the other user in
 * the view model's user map, and handing both to ChatRoomItem with click actions bound to that
 * room's id.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.ChatRoomItem

internal class ChatRoomItemContent(
    private val items: List<ChatRoomWithUserStates>,
    private val viewModel: DirectMessageViewModelBase,
    private val openChat: (String) -> Unit,
    private val showChatSetting: (String) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        // Throws if index is outside items; SearchResultsContent sets the item count from this
        // same list, so its indices stay in range.
        val states = items[index]
        val chatRoom: ChatRoom = states.chatRoom
        // The first member of the room is looked up as the other user
        val otherUser: DirectMessageUserValue? =
            states.userIds().firstOrNull()?.let { viewModel.userMap[it.toString()] }
        // otherUser is null when the room has no user ids or when the id has no entry in userMap,
        // and ChatRoomItem receives that null.
        ChatRoomItem(
            chatRoom,
            otherUser,
            OpenChatAction(openChat, states),
            ChatSettingAction(showChatSetting, states),
        )
    }
}
