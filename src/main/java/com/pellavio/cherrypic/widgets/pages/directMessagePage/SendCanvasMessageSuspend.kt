/*
 * Sends one canvas draft through the socket view model. It reads the room id from the chat room
 * and the user ids from data.userIds(), then passes both, with the draft and text, to sendMessage.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue

class SendCanvasMessageSuspend(
    private val socketViewModel: SocketViewModel,
    private val data: ChatRoomWithUserStates,
    private val canvasDraft: DirectMessageDraftValue,
    private val text: String
) {
    suspend operator fun invoke() {
        val roomId = data.chatRoom.roomId
        val userIds = data.userIds()

        socketViewModel.sendMessage(roomId, userIds, canvasDraft, text)
    }
}
