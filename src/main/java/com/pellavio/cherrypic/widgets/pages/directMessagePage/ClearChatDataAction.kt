/*
 * Clears one chat room when invoked: the message cache for roomId is deleted, the room list drops
 * that room's data, and only after both does the clear-chat dialog callback receive null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class ClearChatDataAction (
    private val chatRoomViewModel: ChatRoomViewModel,
    private val roomId: String,
    private val roomListViewModel: RoomListViewModel,
    private val showClearChatDialog: (String?) -> Unit
): () -> Unit {
    override fun invoke() {
        chatRoomViewModel.deleteMessageCache(roomId)
        roomListViewModel.clearRoomData(roomId)
        showClearChatDialog(null)
    }
}
