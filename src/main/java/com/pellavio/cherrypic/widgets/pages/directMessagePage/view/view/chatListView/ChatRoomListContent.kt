/*
 * Turns a possibly null observed list of chat rooms into lazy list rows, one ChatRoomItem per
 * room. It pairs each room with a user from the view model's userMap. It binds each row's open and
 * settings callbacks to that room's id.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase

/**
 * Being a function of LazyListScope, an instance can be passed as a list's content builder.
 */
internal class ChatRoomListContent(
    private val chatRooms: State<List<ChatRoomWithUserStates>?>,
    private val viewModel: DirectMessageViewModelBase,
    private val openChat: (String) -> Unit,
    private val showChatSetting: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // A null state value gives zero rows instead of failing.
        val chatRoomsList = chatRooms.value ?: emptyList()
        listScope.items(chatRoomsList) { chatRoomWithUserStates ->
            val chatRoom = chatRoomWithUserStates.chatRoom
            // The first user of the room is looked up by its id as a string key
            val userCard = chatRoomWithUserStates.userIds().firstOrNull()?.toString()
            // Null when the room has no user ids or userMap has no entry for the first one.
            val user = userCard
                ?.let { viewModel.userMap[it] }
            // Each lambda captures its own room's roomId, so a tap reports the room of that row.
            ChatRoomItem(
                chatRoom = chatRoom,
                directMessageUserValue = user,
                openChat = { openChat(chatRoomWithUserStates.chatRoom.roomId) },
                showChatSetting = { showChatSetting(chatRoomWithUserStates.chatRoom.roomId) }
            )
        }
    }
}
