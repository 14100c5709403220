/*
 * Runs the canvas socket send on Dispatchers.IO. It holds the socket view model, room data and
 * draft, and receives the text only at call time. It then builds a SendCanvasMessageSuspend with
 * that text, and the caller stays suspended until the send returns.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendCanvasMessageIoSuspend(
    private val socketViewModel: SocketViewModel,
    private val data: ChatRoomWithUserStates,
    private val canvasDraft: DirectMessageDraftValue
) {
    suspend operator fun invoke(text: String) = withContext(Dispatchers.IO) {
        SendCanvasMessageSuspend(
            socketViewModel = socketViewModel,
            data = data,
            canvasDraft = canvasDraft,
            text = text
        )()
    }
}
