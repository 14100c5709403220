/*
 * Keeps the local direct-message room tables in step with server and socket data for the signed-in
 * user. Each row is keyed by chatRoomPk(roomId, selfUserId), so rooms stored for different
 * accounts on one device stay apart. Write methods read userInfo.selfUserId first and return
 * without calling the DAO when it is null, while the suspend read methods return null instead.
 * Temporary rooms go through three steps: insertTempChatRoom stores them,
 * updateChatRoomByServerRoomList clears notCreated once the server lists them, and otherwise
 * deleteTempChatRooms removes them. Membership writes follow one order: upsert the room, write its
 * user states, then trim states whose user ids are outside the given list.
 */
package com.pellavio.cherrypic.repositories.repo

import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.models.dto.socket.CreateRoomResponseModel
import com.pellavio.cherrypic.models.dto.socket.RoomListResponseModel
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState
import com.pellavio.cherrypic.models.room.directMessage.chatRoomPk
import com.pellavio.cherrypic.models.vo.directMessage.ChatRoomValue
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageRoomDao
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.utils.date.epochSecond.toEpochMillis

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One shared instance wraps the DAO, and every key is built from the current selfUserId rather
 * than passed in by callers, except for the Flow readers and updateChatRoomUsersToLeaved.
 */
@Singleton
class DmRoomRepository @Inject constructor(
    private val dao: DirectMessageRoomDao,
    private val userInfo: CherrypicUserInfoImpl,
) {
    //region Write
    suspend fun updateChatRoomAlarmByRoomId(roomId: String, alarm: Boolean) {
        // With no signed-in user the call ends here silently, and nothing is written.
        val selfUserId = userInfo.selfUserId ?: return

        dao.updateChatRoomAlarmByRoomId(
            roomId = roomId,
            selfUserId = selfUserId,
            alarm = alarm
        )
    }

    /**
     * Maps a create-room response to a fresh row. alarm is the inverse of mute, a null
     * lastChatTime stays null instead of becoming 0, and the ban state starts AVAILABLE with no
     * date.
     */
    suspend fun insertNewChatRoom(value: CreateRoomResponseModel) {
        val selfUserId = userInfo.selfUserId ?: return

        val chatRoom = ChatRoom(
            roomId = value.roomId,
            selfUserId = selfUserId,

            lastMessage = value.lastChat,
            lastMessageType = ETypeDirectMessageMessage.fromString(value.lastChatType),
            lastMessageTime = value.lastChatTime?.toEpochMillis(),
            lastMessageIsDeleted = false,
            lastDeleteTime = 0,
            unreadMessageCount = value.unreadMessageCnt,
            alarm = !value.mute,
            banned = EStatusDirectMessageAvailability.AVAILABLE,
            banDate = null
        )
        // 사용자 상태는 기본값으로 joinTime = 0L 갖도록
        val chatRoomUserStates = value.receiverIds.map { userId ->
            ChatRoomUserState(
                chatRoomPk = chatRoomPk(value.roomId, selfUserId),
                selfUserId = selfUserId,
                userId = userId,
                leaveTime = 0L,
                joinTime = 0L
            )
        }
        // The room row is written first, then one state per receiver, then the delete call gets
        // receiverIds as the users to keep. For example, stored users [5, 9] with receiverIds [5,
        // 7] should end as [5, 7].
        dao.upsertChatRooms(chatRoom)
        dao.upsertChatRoomUserStates(*chatRoomUserStates.toTypedArray())
        dao.deleteChatRoomUserStatesExcept(
            chatRoomPk = chatRoomPk(value.roomId, selfUserId),
            userIds = value.receiverIds.toTypedArray()
        )
    }

    /**
     * Marks the room notCreated = true so deleteTempChatRooms can remove it.
     * updateChatRoomByServerRoomList resets notCreated to false once the server lists the room.
     */
    suspend fun insertTempChatRoom(roomId: String, joinedUserIds: List<Long>) {
        // Returning here skips both the room and the user-state writes.
        val selfUserId = userInfo.selfUserId ?: return
        // Placeholder values: no last message, text type, zero unread and alarm on, so the row
        // shows as an empty room until the server list replaces these fields.
        dao.upsertChatRooms(
            ChatRoom(
                roomId = roomId,
                selfUserId = selfUserId,

                lastMessage = null,
                lastMessageType = ETypeDirectMessageMessage.text,
                lastMessageTime = null,
                lastMessageIsDeleted = false,
                lastDeleteTime = 0,
                unreadMessageCount = 0,
                alarm = true,
                banned = EStatusDirectMessageAvailability.AVAILABLE,
                banDate = null,
                notCreated = true
            )
        )

        // Unlike insertNewChatRoom, no trim step follows, so states already stored for other users
        // in this room are left as they are.
        val chatRoomUserStates = joinedUserIds.map { userId ->
            ChatRoomUserState(
                chatRoomPk = chatRoomPk(roomId, selfUserId),
                userId = userId,
                joinTime = 0L,
                leaveTime = 0L,
                selfUserId = selfUserId
            )
        }

        dao.upsertChatRoomUserStates(*chatRoomUserStates.toTypedArray())
    }

    suspend fun deleteTempChatRooms(roomId: String) {
        // Only rows for the current user are targeted, because selfUserId is passed along with
        // roomId.
        val selfUserId = userInfo.selfUserId ?: return
        dao.deleteTempChatRooms(roomId, selfUserId)
    }

    /**
     * [ updateChatRoomLastMessageAndSetUnreadCountZero ] 실행 조건
     * 1. User가 해당 roomId에 접속하여 lastMessage가 오면
     *
     */
    suspend fun updateChatRoomLastMessage(
        roomId: String,
        lastMessage: String,
        lastMessageTime: String,
        lastMessageType: ETypeDirectMessageMessage,
        fromSelf: Boolean,
        isReading: Boolean,
    ) {
        // The branches are exclusive and isReading is tested first. A message you sent while the
        // room is open therefore takes the zero-unread path, not the fromSelf one. Every branch
        // converts the string time with toEpochMillis and stores the type by its enum name.
        val selfUserId = userInfo.selfUserId ?: return
        if (isReading) { // 현재 접속중인 방에 대한 lastMessage 갱신
            dao.updateChatRoomLastMessageAndSetUnreadCountZero(
                selfUserId = selfUserId,
                roomId = roomId,
                lastMessage = lastMessage,
                lastMessageTime = lastMessageTime.toEpochMillis(),
                lastMessageType = lastMessageType.name
            )
        } else if (fromSelf) { // 내가 보낸 메시지
            dao.updateChatRoomLastMessage(
                roomId = roomId,
                selfUserId = selfUserId,
                lastMessage = lastMessage,
                lastMessageTime = lastMessageTime.toEpochMillis(),
                lastMessageType = lastMessageType.name
            )
        } else { // 접속중인 방이 아닌 경우
            // Reached only when the room is not open and the message came from someone else.
            dao.updateChatRoomLastMessageAndUnreadCount(
                roomId = roomId,
                selfUserId = selfUserId,
                lastMessage = lastMessage,
                lastMessageTime = lastMessageTime.toEpochMillis(),
                lastMessageType = lastMessageType.name
            )
        }
    }

    suspend fun updateChatRoomUnreadCountToZero(roomId: String) {
        val selfUserId = userInfo.selfUserId ?: return
        dao.updateChatRoomUnreadCountToZero(roomId, selfUserId)
    }

    /**
     * lastDeleteTime arrives already as a Long and is passed on unconverted, unlike the string
     * timestamps other methods convert.
     */
    suspend fun updateChatRoomToEmptyRoom(
        roomId: String,
        lastDeleteTime: Long
    ) {
        val selfUserId = userInfo.selfUserId ?: return
        dao.updateChatRoomToEmpty(
            roomId = roomId,
            selfUserId = selfUserId,
            lastDeleteTime = lastDeleteTime
        )
    }

    suspend fun deleteChatRoomByRoomId(roomId: String) {
        val selfUserId = userInfo.selfUserId ?: return
        dao.deleteChatRoomByRoomIdAndSelfUserId(roomId, selfUserId)
    }

    suspend fun updateChatRoomLastMessageDeletedByRoomIdAndDateTime(
        roomId: String,
        dateTime: Long
    ) {
        val selfUserId = userInfo.selfUserId ?: return

        dao.updateChatRoomLastMessageDeleted(roomId, selfUserId, dateTime)
    }

    suspend fun updateChatRoomUsersToLeaved(chatRoomPk: String) {
        // The result is discarded. The guard only stops the call when no user is signed in,
        // because chatRoomPk comes from the caller and is not rebuilt here.
        userInfo.selfUserId ?: return

        dao.updateChatRoomUserStatesToLeaved(
            chatRoomPk
        )
    }

    suspend fun updateChatRoomBanned(
        roomId: String,
        banned: EStatusDirectMessageAvailability?,
        banDate: Long?
    ) {
        val selfUserId = userInfo.selfUserId ?: return
        // A null banned is passed to the DAO as null and is not mapped to a default status.
        dao.updateChatRoomBanned(
            roomId = roomId,
            selfUserId = selfUserId,
            banned = banned?.name,
            banDate = banDate
        )
    }

    /**
     * The states are stored exactly as given, with their own chatRoomPk, while the trim step
     * builds its key from roomId. Callers must use the same room in both for the trim to apply to
     * the rows just written.
     */
    suspend fun upsertChatRoomsUserStateAndDeleteOthers(
        roomId: String,
        userStates: List<ChatRoomUserState>
    ) {
        val selfUserId = userInfo.selfUserId ?: return
        dao.upsertChatRoomUserStates(*userStates.toTypedArray())
        dao.deleteChatRoomUserStatesExcept(
            chatRoomPk = chatRoomPk(roomId, selfUserId),
            userIds = userStates.map { it.userId }.toTypedArray()
        )
    }

    suspend fun updateChatRoomUserState(
        roomId: String,
        userId: Long,
        joinTime: Long,
        leaveTime: Long
    ) {
        // Writes a single user's join and leave times for this room and leaves the other members
        // untouched.
        val selfUserId = userInfo.selfUserId ?: return
        dao.upsertChatRoomUserStates(
            ChatRoomUserState(
                chatRoomPk = chatRoomPk(roomId, selfUserId),
                selfUserId = selfUserId,
                userId = userId,
                joinTime = joinTime,
                leaveTime = leaveTime
            )
        )
    }
    //endregion

    //region Read
    suspend fun getChatRoom(roomId: String?) = roomId?.let { chatRoomFk ->
        userInfo.selfUserId?.let { selfUserId ->
            dao.getChatRoom(chatRoomPk(chatRoomFk, selfUserId))
        }
    }

    /**
     * Null when roomId is null or no user is signed in. Otherwise the result is whatever the DAO
     * returns for the built key.
     */
    suspend fun getChatRoomWithUserStates(roomId: String?) = roomId?.let { chatRoomFk ->
        userInfo.selfUserId?.let { selfUserId ->
            dao.getChatRoomWithUserStates(chatRoomPk(chatRoomFk, selfUserId))
        }
    }

    suspend fun updateChatRoomByServerRoomList(
        currentRoomId: String,
        response: List<RoomListResponseModel>
    ) {
        // Without a user nothing is synced, including the final room deletion.
        val selfUserId = userInfo.selfUserId ?: return

        // Each server room is merged into the local table. A room whose id equals currentRoomId
        // always gets unreadMessageCount 0: with currentRoomId "a", server unread 3 for "a" stores
        // 0, while 3 for "b" stores 3.
        response.forEach {
            // The existing row, if any, decides between copying it and building a new ChatRoom
            // below.
            val room = dao.getChatRoomByRoomIdAndSelfUserId(it.roomId, selfUserId)

            // An existing row is copied, so fields the server list does not carry (lastDeleteTime,
            // banned, banDate) keep their local values. A new row starts them at 0 and null.
            // Either way notCreated becomes false, so a temporary room becomes a regular one.
            dao.upsertChatRooms(
                room?.copy(
                    roomId = it.roomId, selfUserId = selfUserId,
                    lastMessage = it.lastChat,
                    lastMessageType = ETypeDirectMessageMessage.fromString(it.lastChatType),
                    lastMessageTime = it.lastChatTime?.toEpochMillis(),
                    unreadMessageCount = if (it.roomId == currentRoomId) 0 else it.unreadMessageCnt,
                    alarm = !it.mute,
                    lastMessageIsDeleted = it.lastChatDeleted == true,
                    notCreated = false,
                ) ?: ChatRoom(roomId = it.roomId,
                    selfUserId = selfUserId,
                    lastMessage = it.lastChat,
                    lastMessageType = ETypeDirectMessageMessage.fromString(it.lastChatType),
                    lastMessageTime = it.lastChatTime?.toEpochMillis(),
                    unreadMessageCount = if (it.roomId == currentRoomId) 0 else it.unreadMessageCnt,
                    alarm = !it.mute,
                    lastMessageIsDeleted = it.lastChatDeleted == true,
                    lastDeleteTime = 0,
                    banned = null,
                    banDate = null,
                )
            )

            // Uses insert here rather than the upsert used elsewhere, with zero join and leave
            // times for every receiver.
            dao.insertChatRoomUserStates(*it.receiverIds.map { userId ->
                ChatRoomUserState(
                    userId = userId,
                    chatRoomPk = chatRoomPk(it.roomId, selfUserId),
                    selfUserId = selfUserId,
                    joinTime = 0,
                    leaveTime = 0,
                )
            }
                .toTypedArray()
            )

            // Trims this room's user states to the receiver list, so users the server no longer
            // lists are dropped.
            dao.deleteChatRoomUserStatesExcept(
                chatRoomPk = chatRoomPk(it.roomId, selfUserId),
                userIds = it.receiverIds.toTypedArray()
            )
        }

        // Runs once after the loop with every room id from the response as the keep list. An empty
        // response passes an empty array.
        dao.deleteChatRoomExcept(selfUserId, response.map { it.roomId }.toTypedArray())
    }

    /**
     * The Flow readers take the key or user id from the caller and do not read userInfo, so a null
     * selfUserId goes straight to the DAO.
     */
    fun getChatRoomFlow(chatRoomPk: String) =
        dao.getChatRoomFlow(chatRoomPk)

    fun getChatRoomListFlow(selfUserId: Long?) =
        dao.getChatRoomsFlow(selfUserId)

    fun getChatRoomListFlowByUserIds(selfUserId: Long?, userIds: List<Long>) =
        dao.getChatRoomsFlowByUserIds(selfUserId, userIds)

    fun getChatRoomTotalUnreadCountFlow(
        selfUserId: Long?,
    ) = dao.getChatRoomTotalUnreadCountFlow(selfUserId)

    //endregion

    //region migrate
    suspend fun migrateChatRooms(
        list: Array<ChatRoomValue>,
        onSuccess: () -> Unit
    ) {
        val selfUserId = userInfo.selfUserId ?: return
        // The map lambda upserts each room's user states as a side effect before returning its
        // ChatRoom. As a result, user states for every listed room are written before any room row
        // is.
        dao.upsertChatRooms(
            *list.map {
                dao.upsertChatRoomUserStates(
                    *it.joinedUserIds.map { userId ->
                        val userState = it.joinedUserState[userId]
                        // A user missing from joinedUserState gets join and leave times of 0.
                        ChatRoomUserState(
                            chatRoomPk = chatRoomPk(it.roomId, selfUserId),
                            selfUserId = selfUserId,
                            userId = userId,
                            joinTime = userState?.joinTime ?: 0,
                            leaveTime = userState?.leaveTime ?: 0,
                        )
                    }
                        .toTypedArray()
                )
                // lastMessageType is always text here, and a null lastMessageIsDeleted becomes
                // false.
                ChatRoom(
                    roomId = it.roomId,
                    selfUserId = selfUserId,
                    lastMessage = it.lastMessage,
                    lastMessageType = ETypeDirectMessageMessage.text,
                    lastMessageTime = it.lastMessageTime?.toEpochMillis(),
                    lastMessageIsDeleted = it.lastMessageIsDeleted ?: false,
                    unreadMessageCount = it.unReadMessageCount,
                    lastDeleteTime = it.lastDeleteTime,
                    alarm = it.alarm,
                    banned = it.banned,
                    banDate = it.banDate
                )
            }
                .toTypedArray()
        )

        // onSuccess runs on the IO dispatcher only after the room upsert returns. It is never
        // invoked when selfUserId is null.
        withContext(Dispatchers.IO) {
            onSuccess()
        }
    }
    //endregion
}
