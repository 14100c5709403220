/*
 * Dispatches one incoming direct-message socket event to the chat room, room list and page view
 * models. The event name selects a branch, and that branch parses the JSON payload with Gson into
 * the response model for its event. It then pushes the result into RoomListViewModel for room data
 * and ChatRoomViewModel for messages, and some branches also load user info through
 * DirectMessageViewModel. An exception in a branch becomes a localized message passed to onError,
 * but only when a payload exists. Unknown event names and null payloads fall through without
 * effect.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.status.isChatAllowed
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.models.dto.socket.ChatAllowResponseModel
import com.pellavio.cherrypic.models.dto.socket.CheckUserStateResponseModel
import com.pellavio.cherrypic.models.dto.socket.CreateRoomResponseModel
import com.pellavio.cherrypic.models.dto.socket.DeleteMessageResponseModel
import com.pellavio.cherrypic.models.dto.socket.DestroyRoomResponseModel
import com.pellavio.cherrypic.models.dto.socket.JoinRoomResponseModel
import com.pellavio.cherrypic.models.dto.socket.PrivateMessageResponseModel
import com.pellavio.cherrypic.models.dto.socket.RoomAlarmResponseModel
import com.pellavio.cherrypic.models.dto.socket.RoomListResponseModel
import com.pellavio.cherrypic.models.dto.socket.SendMessageResponseModel
import com.pellavio.cherrypic.models.dto.socket.SocketErrorResponseModel
import com.pellavio.cherrypic.models.dto.socket.UpdateEmojiResponseModel
import com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState
import com.pellavio.cherrypic.models.room.directMessage.chatRoomPk
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.date.epochSecond.toEpochMillis
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Must be called from a coroutine. onError and onDisconnected are passed unchanged to user info
 * loading, scrollDownRoomList is handed to the chat room view model when messages arrive, and
 * userInfo decides which states concern the current user.
 */
suspend fun handleDirectMessageSocket(
    args: Array<Any?>,
    chatRoomViewModel: ChatRoomViewModel,
    gson: Gson,
    viewModel: DirectMessageViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    roomListViewModel: RoomListViewModel,
    scrollDownRoomList: suspend () -> Unit,
    userInfo: CherrypicUserInfo,
    amplitude: Amplitude,
    context: Context,
) {
    // Position 0 of args holds the event name and position 1 the JSON payload. getOrNull keeps a
    // short array from throwing, so an empty array leaves both null and nothing is dispatched.
    val event = args.getOrNull(0)?.toString()
    val payload = args.getOrNull(1)?.toString()
    // A null event skips everything, including the error reporting in the catch block.
    event?.let {
        try {
            // Event names not listed below match no branch and are ignored.
            when (event) {
                "chatAllow" -> {
                    // Every branch follows this pattern: a null payload gives a null response, and
                    // the branch then does nothing.
                    val response =
                        payload?.let {
                            gson.fromJson(it, ChatAllowResponseModel::class.java)
                        }
                    // The raw isChatAllowed code is mapped to an availability. Code 3 splits on
                    // whether userId is the current user and systemBan is set, and every other
                    // code goes through fromInt. For example, code 3 with the current user's id
                    // and a non-null systemBan gives UNAVAILABLE_BY_REPORT_BAN, while code 3 for
                    // another user gives UNAVAILABLE_BY_BLOCK.
                    response?.let { response ->
                        val availability =
                            response.isChatAllowed.let {
                                // 차단 상태
                                if (it == 3) {
                                    // 신고 기한 내에 있는 경우 { 채팅창 입력 비활성화 }
                                    if (userInfo.isMe(response.userId) &&
                                        response.systemBan != null
                                    ) {
                                        EStatusDirectMessageAvailability.UNAVAILABLE_BY_REPORT_BAN
                                    } else {
                                        // 차단 상태인 경우 { 채팅을 활성화 } & { 기존 메세지 표시} & { 메시지 추가 보내기 막기 }
                                        EStatusDirectMessageAvailability.UNAVAILABLE_BY_BLOCK
                                    }
                                } else {
                                    EStatusDirectMessageAvailability.fromInt(it)
                                }
                            }
                        // Stores the availability on the room, with systemBan converted to epoch
                        // milliseconds or left null when absent.
                        roomListViewModel.updateChatRoomBanned(
                            roomId = response.roomId,
                            availability = availability,
                            systemBan =
                                response.systemBan?.let {
                                    it.toEpochMillis()
                                },
                        )
                        // When the availability does not allow chatting, failed messages kept for
                        // that room are discarded.
                        if (!availability.isChatAllowed) {
                            chatRoomViewModel.clearFailedMessages(response.roomId)
                        }
                    }
                }

                "createRoom" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, CreateRoomResponseModel::class.java)
                        }
                    // The new room is added to the list before user info is requested for its
                    // receivers; toSet collapses duplicate receiver ids.
                    response?.let { response ->
                        roomListViewModel.addNewRoomToRoomList(response)
                        viewModel.loadUserInfoList(
                            response.receiverIds.toSet(),
                            onError,
                            onDisconnected,
                        )
                    }
                }

                "deleteMessage" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, DeleteMessageResponseModel::class.java)
                        }
                    // The message is identified by room and creation time. The chat room view
                    // model takes that time in epoch milliseconds, while the room list receives
                    // the raw createdAt value.
                    response?.let { response ->
                        chatRoomViewModel.deleteChatRoomMessage(
                            roomId = response.roomId,
                            dateTime = response.createdAt.toEpochMillis(),
                        )
                        roomListViewModel.deleteRoomRecentMessage(
                            roomId = response.roomId,
                            createdAt = response.createdAt,
                        )
                    }
                }

                "sendMessage" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, SendMessageResponseModel::class.java)
                        }
                    // A state of exactly "ok" confirms the send, so the draft and any failed copy
                    // with the same requestId are removed. Any other state on a parsed response
                    // marks the draft failed, with a SendMessageFailed handler built from
                    // amplitude, onError and context.
                    if (response?.state == "ok") {
                        chatRoomViewModel.removeMessageDraft(response.requestId)
                        chatRoomViewModel.deleteFailedMessage(response.requestId)
                    } else {
                        // A null response matches neither case and leaves drafts untouched.
                        response?.let {
                            chatRoomViewModel.messageDraftFailed(
                                draftId = response.requestId,
                                SendMessageFailed(amplitude, onError, context)
                            )
                        }
                    }
                }

                "privateMessage" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, PrivateMessageResponseModel::class.java)
                        }
                    // The room list's last message is updated first, flagged with whether this
                    // room is the one currently selected. Then the message is handed to the chat
                    // room view model together with scrollDownRoomList.
                    response?.let { response ->
                        roomListViewModel.updateRoomLastMessage(
                            roomId = response.roomId,
                            fromId = response.userId,
                            messageContent = response.body,
                            createdAt = response.createdAt,
                            type = ETypeDirectMessageMessage.fromString(response.type),
                            isSelectedRoom = response.roomId == chatRoomViewModel.selectedChatRoom.value,
                        )
                        chatRoomViewModel.messageReceived(
                            response.roomId,
                            response,
                            scrollDownRoomList,
                        )
                    }
                }

                "updateEmoji" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, UpdateEmojiResponseModel::class.java)
                        }
                    // The emoji data is applied to the message found by room and by creation time
                    // in epoch milliseconds.
                    response?.let { response ->
                        chatRoomViewModel.updateLikeMessage(
                            roomId = response.roomId,
                            dateTime = response.createdAt.toEpochMillis(),
                            likeDatas = response.emoji,
                        )
                    }
                }

                "roomList" -> {
                    // A TypeToken carries the generic list type to Gson, which cannot recover
                    // List<RoomListResponseModel> from a plain class at runtime; the result is
                    // then cast to that list.
                    val listType = object : TypeToken<List<RoomListResponseModel>>() {}.type
                    val responseList =
                        payload?.let {
                            gson.fromJson<Any>(
                                it,
                                listType,
                            ) as List<RoomListResponseModel>
                        }
                    // Receiver ids from every room are merged into one set so each user is
                    // requested once. For example, rooms with receivers [5, 7] and [7, 9] give {5,
                    // 7, 9}.
                    val receiverUsersId = mutableSetOf<Long>()
                    // 서버에서 받아온 방 정보로 DB 업데이트
                    responseList?.let { responseList ->
                        responseList.forEach { roomListResponseModel ->
                            receiverUsersId.addAll(roomListResponseModel.receiverIds)
                        }
                        // User info loading starts before the local room list is updated from the
                        // server list, and the currently selected room is passed as lastRoomId.
                        viewModel.loadUserInfoList(receiverUsersId, onError, onDisconnected)
                        roomListViewModel.updateRoomListByServerRoomList(
                            lastRoomId = chatRoomViewModel.selectedChatRoom.value,
                            serverRoomList = responseList,
                        )
                    }
                }

                "alarmToggle" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, RoomAlarmResponseModel::class.java)
                        }
                    // The alarm flag is the inverse of mute, so mute true turns the room's alarm
                    // off.
                    response?.let { response ->
                        roomListViewModel.setAlarm(response.roomId, !response.mute)
                    }
                }

                "joinRoom" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, JoinRoomResponseModel::class.java)
                        }
                    // Availability is derived the same way as for chatAllow: code 3 splits into
                    // report ban or block, and other codes go through fromInt.
                    response?.let { response ->
                        val availability =
                            response.isChatAllowed.let {
                                // 차단 상태
                                if (it == 3) {
                                    // 신고 기한 내에 있는 경우 { 채팅창 입력 비활성화 }
                                    if (userInfo.isMe(response.userId) &&
                                        response.systemBan != null
                                    ) {
                                        EStatusDirectMessageAvailability.UNAVAILABLE_BY_REPORT_BAN
                                    } else {
                                        // 차단 상태인 경우 { 채팅을 활성화 } & { 기존 메세지 표시} & { 메시지 추가 보내기 막기 }
                                        EStatusDirectMessageAvailability.UNAVAILABLE_BY_BLOCK
                                    }
                                } else {
                                    EStatusDirectMessageAvailability.fromInt(it)
                                }
                            }
                        roomListViewModel.updateChatRoomByJoin(
                            roomId = response.roomId,
                            availability = availability,
                            userStates =
                                mutableListOf<ChatRoomUserState>().apply {
                                    // User states are built only when the own user id is known;
                                    // otherwise an empty list is passed. One state is made per
                                    // receiver, keyed by the room id and the own user id.
                                    userInfo.selfUserId?.let { selfUserId ->
                                        response.receiverIds.forEach { receiverId ->
                                            add(
                                                ChatRoomUserState(
                                                    chatRoomPk = chatRoomPk(response.roomId, selfUserId),
                                                    selfUserId = selfUserId,
                                                    userId = receiverId.toLong(),
                                                    leaveTime =
                                                        response.receiverStates
                                                            .firstOrNull {
                                                                // Receiver states are matched by id compared as
                                                                // Long. A receiver with no matching state, or with
                                                                // no recentLeave, gets leaveTime 0.
                                                                it.userId?.toLong() == receiverId.toLong()
                                                            }?.recentLeave
                                                            ?.toEpochMillis() ?: 0L,
                                                    joinTime =
                                                        response.receiverStates
                                                            .firstOrNull {
                                                                // The same lookup gives joinTime, which defaults to
                                                                // 0 when no matching state or recentEnter is found.
                                                                it.userId?.toLong() == receiverId.toLong()
                                                            }?.recentEnter
                                                            ?.toEpochMillis() ?: 0L,
                                                ),
                                            )
                                        }
                                    }
                                },
                            systemBan =
                                response.systemBan?.let {
                                    it.toEpochMillis()
                                },
                        )
                        // As with chatAllow, failed messages are cleared when chatting is not
                        // allowed.
                        if (!availability.isChatAllowed) {
                            chatRoomViewModel.clearFailedMessages(response.roomId)
                        }

                        // Messages returned by the join are merged into the room, with
                        // isMessageSkipped passed along, before any edited messages are applied.
                        chatRoomViewModel.addMissingMessages(
                            roomId = response.roomId,
                            messages = response.returnMessages,
                            isSkipped = response.isMessageSkipped,
                            scrollDownRoomList,
                        )
                        // When updatedMessages is null, no existing messages are updated.
                        response.updatedMessages?.let {
                            chatRoomViewModel.updateMessages(
                                roomId = response.roomId,
                                messages = it,
                            )
                        }
                    }
                }

                "userState" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, CheckUserStateResponseModel::class.java)
                        }
                    response?.let { responseModel ->
                        val recentLeave = responseModel.recentLeave.toEpochMillis()
                        val recentEnter = responseModel.recentEnter.toEpochMillis()
                        // States reported for the current user are ignored; only other
                        // participants' enter and leave times are stored on the room.
                        if (!userInfo.isMe(responseModel.userId)) {
                            roomListViewModel.updateChatRoomUserState(
                                roomId = responseModel.roomId,
                                userId = responseModel.userId,
                                recentLeave = recentLeave,
                                recentEnter = recentEnter,
                            )
                        }
                    }
                }

                "destroyRoom" -> {
                    val response =
                        payload?.let {
                            gson.fromJson(it, DestroyRoomResponseModel::class.java)
                        }
                    response?.let { response ->
                        // 현재 방과 destroy receive room이 일치하면 현재 방 selected data 정리
                        if (chatRoomViewModel.selectedChatRoom.value == response.roomId) {
                            chatRoomViewModel.clearChatRoom()
                        }
                        // Next, a temporary room with this id is dropped from the room list, and
                        // then the room's message cache and room cache are deleted.
                        roomListViewModel.dropTempRoomIf(response.roomId)
                        // 채팅방 메시지 캐시 삭제
                        chatRoomViewModel.deleteMessageCache(response.roomId)
                        // 채팅방 정보 캐시 삭제
                        roomListViewModel.deleteRoomLocalCacheByRoomId(response.roomId)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from a branch lands here, and with a null payload nothing is reported.
            // Otherwise the payload is parsed again as a socket error model to choose the message.
            payload?.let {
                try {
                    val response =
                        gson.fromJson(
                            it,
                            SocketErrorResponseModel::class.java,
                        )
                    e.printStackTrace()
                    // Only a state of exactly "server err" gets the server error string; any other
                    // state gets the unknown error string.
                    if (response.state == "server err") {
                        onError(context.getString(R.string.message_api_direct_message_server_error))
                    } else {
                        onError(context.getString(R.string.message_api_direct_message_server_unknown_error))
                    }
                } catch (e: Exception) {
                    // If the payload cannot be read as an error model either, the unknown error
                    // string is reported.
                    e.printStackTrace()
                    onError(context.getString(R.string.message_api_direct_message_server_unknown_error))
                }
            }
        }
    }
}
