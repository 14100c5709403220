package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.directMessage.ChatRoom

class JoinRoomAction(
    private val socketViewModel: SocketViewModel,
    private val chatRoom: ChatRoom
): suspend (Long) -> Unit {
    /**
     * Joins with the room's last delete time and the time of its latest stored message.
     */
    override suspend fun invoke(latestMessageTime: Long) {
        socketViewModel.joinRoom(
            roomId = chatRoom.roomId,
            lastDeleteTime = chatRoom.lastDeleteTime,
            leaveTime = latestMessageTime
        )
    }
}
