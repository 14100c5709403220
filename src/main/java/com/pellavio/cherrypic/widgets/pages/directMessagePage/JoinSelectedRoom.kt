/*
 * Joins the chosen chat room through the socket view model, passing its id, last delete time and
 * the user id.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.directMessage.ChatRoom

private suspend fun joinSelectedRoom(
    socketViewModel: SocketViewModel,
    room: ChatRoom,
    userId: Long
) {
    socketViewModel.joinRoom(room.roomId, room.lastDeleteTime, userId)
}
