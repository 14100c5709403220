/*
 * Closes both settings panels, leaves the selected chat room and then resets the chat room view
 * model, with an optional suspend callback for when leaving is done. A room flagged notCreated is
 * dropped from the list at once, and its callback is launched on the main dispatcher without
 * waiting for the socket. An existing room is first marked as left in the room list, and its
 * callback waits for the socket's leave listener.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearChatRoom(
    private val showChatRoomSetting: (Boolean) -> Unit,
    private val showSetting: (Boolean) -> Unit,
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val roomListViewModel: RoomListViewModel,
    private val socketViewModel: SocketViewModel,
    private val chatRoomViewModel: ChatRoomViewModel
) : ((suspend () -> Unit)?) -> Unit {
    override fun invoke(onLeaveComplete: (suspend () -> Unit)?) {
        showChatRoomSetting(false)
        showSetting(false)
        // When no room is selected, nothing is left or cleared, but the callback is still launched
        // on the main dispatcher.
        selectedChatRoom.value?.chatRoom?.let { selectedValue ->
            if (selectedValue.notCreated) { // 유령 채팅방 즉각 삭제
                roomListViewModel.dropTempRoomIf(selectedValue.roomId)
                socketViewModel.leaveRoomWithListener(
                    roomId = selectedValue.roomId,
                    onLeave = {}
                )
                onLeaveComplete?.let { onComplete ->
                    CoroutineScope(Dispatchers.Main).launch {
                        onComplete()
                    }
                }
            }
            else {
                // 채팅방 UI 에서 나갔음을 업데이트 / 다만, 내가 탈퇴할 떄는 NotLeaved 에서 Leaved 로
                roomListViewModel.updateChatRoomUserStateUserLeavedIfNotLeavedToLeaveRoom(
                    roomId = selectedValue.roomId,
                )
                // The callback is deferred until the socket reports that the room was left.
                socketViewModel.leaveRoomWithListener(
                    roomId = selectedValue.roomId,
                    onLeave = {
                        onLeaveComplete?.invoke()
                    }
                )
            }
            // This runs for both kinds of room right after the leave request is sent, without
            // waiting for it to finish.
            chatRoomViewModel.clearChatRoom()
        }?: run {
            onLeaveComplete?.let { onComplete ->
                CoroutineScope(Dispatchers.Main).launch {
                    onComplete()
                }
            }
        }
    }
}
