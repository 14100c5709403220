/*
 * Runs the leave-chat choice: the leave dialog callback first gets null, then the room is either
 * left over the socket or destroyed, depending on whether it is the selected room.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

class LeaveChatAction(
    private val showLeaveChatDialog: (String?) -> Unit,
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val roomId: String,
    private val socketViewModel: SocketViewModel,
): () -> Unit {
    override fun invoke() {
        showLeaveChatDialog(null)
        // An open room is left over the socket first and destroyed once the server answers
        if(selectedChatRoom.value?.chatRoom?.roomId == roomId){
            // The response action gets both the view model and the room id, so on reply it
            // destroys this room rather than disconnecting.
            socketViewModel.leaveRoomWithListener(
                roomId = roomId,
                onLeave = LeaveRoomResponseAction(socketViewModel, roomId)
            )
        }
        else { socketViewModel.destroyRoom(roomId) }
    }
}
