package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.dto.socket.LeaveRoomResponseModel

class LeaveRoomResponseAction (
    private val socketViewModel: SocketViewModel,
    private val roomId: String
): suspend (LeaveRoomResponseModel) -> Unit {
    /**
     * The response content is ignored; any answer destroys the room.
     */
    override suspend fun invoke(model: LeaveRoomResponseModel) {
        socketViewModel.destroyRoom(roomId)
    }
}
