/*
 * Runs the suspending leave-or-disconnect step from code that has no coroutine; runBlocking holds
 * the calling thread until LeaveRoomAndDisconnectAction's invoke returns.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

import kotlinx.coroutines.runBlocking

class BlockingLeaveRoomAction(
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val socketViewModel: com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel,
) {
    operator fun invoke() {
        runBlocking {
            LeaveRoomAndDisconnectAction(selectedChatRoom, socketViewModel).invoke()
        }
    }
}
