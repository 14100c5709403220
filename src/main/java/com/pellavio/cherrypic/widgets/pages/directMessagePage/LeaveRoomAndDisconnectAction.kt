/*
 * Leaves the currently selected chat room over the socket, passing a LeaveRoomResponseAction as
 * the listener. If no room is selected, or the selection has no chatRoom, it disconnects the
 * socket on Dispatchers.IO instead.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaveRoomAndDisconnectAction(
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val socketViewModel: com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel,
) {
    suspend operator fun invoke() {
        // The elvis applies to the whole let expression, so the fallback also runs if
        // leaveRoomWithListener returns null.
        selectedChatRoom.value?.chatRoom?.let {
            socketViewModel.leaveRoomWithListener(
                it.roomId,
                LeaveRoomResponseAction()
            )
        }
            ?: withContext(Dispatchers.IO) {
                DisconnectSocketFallbackAction().invoke()
            }
    }
}
