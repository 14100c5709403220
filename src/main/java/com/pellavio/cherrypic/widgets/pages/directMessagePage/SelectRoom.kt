/*
 * Opens a chat room by id, creating a temporary room first when the room list has none. If a room
 * is then found, it closes the media menus, selects the room in the chat room view model, clears
 * its unread count and asks for its latest message time, passing a JoinRoomAction for the socket.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class SelectRoom(
    private val roomListViewModel: RoomListViewModel,
    private val roomId: String,
    private val userInfo: CherrypicUserInfo,
    private val viewModel: DirectMessageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val showMediaMenu: (Boolean) -> Unit,
    private val showMiniImageSelector: (Boolean) -> Unit,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val forceScrollDownRoomList: suspend () -> Unit,
    private val socketViewModel: SocketViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // No room yet: the id holds the user ids, so start a temporary room with the other user
        if (roomListViewModel.getChatRoom(roomId) == null) {
            // Each part must parse as a Long or toLong throws. For "12-34" with self id 12 the
            // other user is 34, while "12-12" yields no other user, so no room is created.
            val roomIdSplit = roomId.split("-").map { it.toLong() }
            val selfUserId = userInfo.getSelfUserId()
            val otherUserId = roomIdSplit.firstOrNull { id -> selfUserId == null || id != selfUserId }
            if (selfUserId != null && otherUserId != null) {
                val userIdList = setOf(otherUserId)
                val job = roomListViewModel.createTempRoomToStartChatting(userIdList.toList(), roomId)
                // Waits for the temporary room to be created so that the second getChatRoom lookup
                // below can find it.
                job.join()
                viewModel.loadUserInfoList(userIdList, onError, onDisconnected)
            }
        }
        roomListViewModel.getChatRoom(roomId)?.let { room ->
            showMediaMenu(false)
            showMiniImageSelector(false)
            chatRoomViewModel.selectChatRoom(
                roomId = roomId,
                afterMigration = forceScrollDownRoomList
            )
            roomListViewModel.clearRoomUnreadCount(room.roomId)

            chatRoomViewModel.latestMessageEpochTime(
                roomId,
                JoinRoomAction(socketViewModel, room)
            )
        }
    }
}
