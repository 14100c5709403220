/*
 * Resends a stored draft message to a fixed chat room and user id list. The string argument is
 * passed as the last parameter of the socket send call.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FailedMessageResend(
    private val socketViewModel: SocketViewModel,
    private val chatRoom: ChatRoom,
    private val userIds: List<Long>,
    private val message: DirectMessageDraftValue
) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        // The send runs on the IO dispatcher, and invoke suspends until it returns.
        withContext(Dispatchers.IO) {
            socketViewModel.sendMessage(
                chatRoom.roomId,
                userIds,
                message,
                it
            )
        }
    }
}
