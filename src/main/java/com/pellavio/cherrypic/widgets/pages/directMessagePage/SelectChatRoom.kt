/*
 * Handles a room-id selection by wrapping it in a SelectRoom step and handing that step to
 * clearChatRoom, but only when the id differs from the room currently held in selectedChatRoom.
 * Every dependency SelectRoom needs is passed through from the constructor unchanged, so callers
 * can use this one callable to select a room.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class SelectChatRoom(
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val roomListViewModel: RoomListViewModel,
    private val userInfo: CherrypicUserInfo,
    private val viewModel: DirectMessageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val showMediaMenu: (Boolean) -> Unit,
    private val showMiniImageSelector: (Boolean) -> Unit,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val forceScrollDownRoomList: suspend () -> Unit,
    private val socketViewModel: SocketViewModel,
    private val clearChatRoom: (suspend () -> Unit) -> Unit,
) : (String) -> Unit {
    override operator fun invoke(roomId: String) {

        val selectRoom = SelectRoom(
            roomListViewModel = roomListViewModel,
            roomId = roomId,
            userInfo = userInfo,
            viewModel = viewModel,
            onError = onError,
            onDisconnected = onDisconnected,
            showMediaMenu = showMediaMenu,
            showMiniImageSelector = showMiniImageSelector,
            chatRoomViewModel = chatRoomViewModel,
            forceScrollDownRoomList = forceScrollDownRoomList,
            socketViewModel = socketViewModel
        )

        // Picking the room that is already selected does nothing; when nothing is selected the
        // left side is null and never matches, so any id passes.
        if (roomId != selectedChatRoom.value?.chatRoom?.roomId) {
            clearChatRoom(selectRoom)
        }
    }
}
