/*
 * Declares what a chat-room list screen reads from its view model: observable full and searched
 * room lists, an unread total, the search word paired with a list of Long values, and a suspending
 * lookup of one room by id that may return null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.runtime.State
import androidx.lifecycle.LiveData

import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

import kotlin.Pair

interface RoomListViewModelBase {
    val chatRoomList: LiveData<List<ChatRoomWithUserStates>>
    val totalUnreadMessageCount: LiveData<Int>
    val searchedChatRoomList: LiveData<List<ChatRoomWithUserStates>>
    val chatRoomSearchWord: State<Pair<String, List<Long>>>
    suspend fun getChatRoom(roomId: String): ChatRoom?
}
