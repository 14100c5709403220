/*
 * Brings the direct-message screen online. It checks the login first, loads the cached room list,
 * connects the socket if needed, rejoins the selected room, and reopens failed messages. Rejoining
 * happens only after a second check shows the socket is connected; latestMessageEpochTime then
 * gets a JoinRoomAction for that room. Each exit path, including the login failure and the failed
 * connection, ends by calling refreshUserInfoList with the same onError and onDisconnected
 * callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

import io.socket.emitter.Emitter

class InitialConnectAction(
    private val viewModel: com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModel,
    private val roomListViewModel: RoomListViewModel,
    private val socketViewModel: SocketViewModel,
    private val listener: Emitter.Listener,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val popBack: () -> Unit,
    private val onDisconnected: () -> Unit,
) {
    suspend operator fun invoke() {
        // Without a login, the user gets an error and the screen pops back; the user info list is
        // still refreshed before returning.
        if (!viewModel.isLogin()) {
            onError(
                context.getString(
                    R.string.message_client_direct_message_loin_null_error
                )
            )
            popBack.invoke()
            viewModel.refreshUserInfoList(onError, onDisconnected)
            return
        }

        // Runs before any connect attempt, so the cached rooms are loaded even when the socket
        // stays down and the method returns early.
        roomListViewModel.loadRoomListLocalCache()

        if (!SocketViewModel.isConnected()) {
            socketViewModel.connectSocket(listener)
        }

        // connectSocket may leave the socket unconnected; in that case rejoining and
        // failed-message handling are skipped.
        if (!SocketViewModel.isConnected()) {
            viewModel.refreshUserInfoList(onError, onDisconnected)
            return
        }
        val lastKey = chatRoomViewModel.selectedChatRoom.value
        // With no room selected there is nothing to rejoin.
        val chatRoom = lastKey?.let { roomListViewModel.getChatRoom(it) }
        // If the selected key has no match in roomListViewModel, getChatRoom yields null and
        // rejoining is skipped too.
        chatRoom?.let { room ->
            chatRoomViewModel.latestMessageEpochTime(
                room.roomId,
                JoinRoomAction(socketViewModel, room)
            )
        }

        chatRoomViewModel.openFailedMessage()

        viewModel.refreshUserInfoList(onError, onDisconnected)
    }
}
