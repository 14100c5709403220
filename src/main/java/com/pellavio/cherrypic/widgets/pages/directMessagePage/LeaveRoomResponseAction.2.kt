package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.dto.socket.LeaveRoomResponseModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callback for the leave room reply: once the room is left, the socket is disconnected.
 */
class LeaveRoomResponseAction : suspend (LeaveRoomResponseModel) -> Unit {
    override suspend fun invoke(response: LeaveRoomResponseModel) {
        // The disconnect runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            DisconnectSocketAction().invoke()
        }
    }
}
