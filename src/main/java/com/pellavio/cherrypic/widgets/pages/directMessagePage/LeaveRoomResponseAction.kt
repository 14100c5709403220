package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.dto.socket.LeaveRoomResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaveRoomResponseAction (
    private val socketViewModel: SocketViewModel? = null,
    private val roomId: String? = null
): suspend (LeaveRoomResponseModel) -> Unit {
    /**
     * The response content is ignored; any answer destroys the room. Without a room (the page is
     * closing), the room is left and the socket is disconnected.
     */
    override suspend fun invoke(model: LeaveRoomResponseModel) {
        if (socketViewModel != null && roomId != null) {
            socketViewModel.destroyRoom(roomId)
            return
        }
        // The disconnect runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            DisconnectSocketAction().invoke()
        }
    }
}
