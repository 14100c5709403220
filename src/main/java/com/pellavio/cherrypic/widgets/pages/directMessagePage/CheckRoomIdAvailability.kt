/*
 * Resolves a pending room id by asking the room list view model whether it is available for the
 * current user. Each outcome is handled by a small callback object. On the available, disconnected
 * and error paths the pending id is cleared, so it counts as consumed once the check resolves that
 * way.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel

suspend fun checkRoomIdAvailability(
    initRoomId: MutableState<String?>,
    userInfo: CherrypicUserInfo,
    roomListViewModel: RoomListViewModel,
    selectChatRoom: (String) -> Unit,
    context: Context,
    onDisconnected: () -> Unit,
    onError: (String) -> Unit
) {
    // Nothing happens when no id is pending or the self user id is null, and in either case the
    // pending id is left as it is.
    initRoomId.value?.let { roomId ->
        userInfo.getSelfUserId()?.let { myUserId ->
            roomListViewModel.checkRoomIdAvailable(
                roomId = roomId,
                userId = myUserId,
                onAvailable = RoomIdAvailableAction(selectChatRoom, roomId, initRoomId),
                onNotAvailable = ShowInvalidRoomIdToast(initRoomId, context),
                onDisconnected = DisconnectAndClearRoomId(onDisconnected, initRoomId),
                onError = InitRoomIdErrorHandler(onError, initRoomId)
            )
        }
    }
}

/** Opens the room once it is known to be available, and clears the pending id. */
internal class RoomIdAvailableAction(
    private val selectChatRoom: (String) -> Unit,
    private val roomId: String,
    private val initRoomId: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // The id is cleared before the room is selected, so it is already consumed by the time the
        // room opens.
        initRoomId.value = null
        selectChatRoom(roomId)
    }
}

/** Reports the lost connection, and clears the pending id. */
internal class DisconnectAndClearRoomId(
    private val onDisconnected: () -> Unit,
    private val initRoomId: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        initRoomId.value = null
        onDisconnected()
    }
}
