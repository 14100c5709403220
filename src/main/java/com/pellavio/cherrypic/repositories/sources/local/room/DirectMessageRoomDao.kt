package com.pellavio.cherrypic.repositories.sources.local.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import kotlinx.coroutines.flow.Flow

@Dao
interface DirectMessageRoomDao {
    // region chatRoom 조회
    @Transaction
    @Query("SELECT * FROM chatRoom WHERE self_user_id = :selfUserId ORDER BY last_message_date_time DESC")
    fun getChatRoomsFlow(selfUserId: Long?): Flow<List<ChatRoomWithUserStates>>

    /**
     * userIds expands to a comma list inside a LIKE substring match, so it matches only when
     * user_id contains that exact text; an ID can also match inside a longer one, such as 12
     * within 123.
     */
    @Transaction
    @Query("SELECT * FROM chatRoom WHERE self_user_id = :selfUserId AND user_id LIKE '%' || :userIds || '%' ORDER BY last_message_date_time DESC")
    fun getChatRoomsFlowByUserIds(selfUserId: Long?, userIds: List<Long>): Flow<List<ChatRoomWithUserStates>>

    @Transaction
    @Query("SELECT * FROM chatRoom WHERE pk = :chatRoomPk")
    fun getChatRoomFlow(chatRoomPk: String): Flow<ChatRoomWithUserStates>

    @Transaction
    @Query("SELECT * FROM chatRoom WHERE pk = :chatRoomPk")
    suspend fun getChatRoomWithUserStates(chatRoomPk: String): ChatRoomWithUserStates

    @Query("SELECT * FROM chatRoom WHERE pk = :chatRoomPk")
    suspend fun getChatRoom(chatRoomPk: String): ChatRoom

    @Query("SELECT * FROM chatRoom WHERE self_user_id = :selfUserId AND id = :roomId")
    suspend fun getChatRoomByRoomIdAndSelfUserId(
        roomId: String,
        selfUserId: Long
    ): ChatRoom

    /**
     * IFNULL turns an empty result into 0, so the flow emits 0 rather than null when there are no
     * rooms.
     */
    @Query("SELECT IFNULL(SUM(unread_count), 0) FROM chatRoom WHERE self_user_id = :selfUserId")
    fun getChatRoomTotalUnreadCountFlow(selfUserId: Long?): Flow<Int>

    /**
     * group_concat yields a comma-joined string per room id that Room must split into the
     * List<Long> values.
     */
    @Query("SELECT id, group_concat(user_id) as user_ids FROM chatRoomUserState WHERE self_user_id = :selfUserId GROUP BY id")
    fun getChatRoomUserStateMap(selfUserId: Long?): Flow<Map<String, List<Long>>>
    // endregion

    // region chatRoom upsert
    @Upsert
    suspend fun upsertChatRooms(vararg room: ChatRoom)

    @Delete
    suspend fun deleteChatRoom(room: ChatRoom)
    // endregion

    // region chatRoomUserState upsert
    @Upsert
    suspend fun upsertChatRoomUserStates(vararg roomUserState: ChatRoomUserState)

    @Insert
    suspend fun insertChatRoomUserStates(vararg userState: ChatRoomUserState)
    // endregion

    @Upsert
    suspend fun upsertChatMessages(message: Array<ChatMessage>)

    @Delete
    suspend fun deleteChatMessage(message: ChatMessage)

    @Upsert
    suspend fun upsertChatMessageEmojis(messageEmoji: Array<ChatMessageEmoji>)

    /**
     * Increments unread_count by 1 on each call, so calling twice for one message counts it twice.
     */
    @Query("UPDATE chatRoom SET last_message = :lastMessage, last_message_date_time = :lastMessageTime, last_message_is_deleted = :lastMessageIsDeleted, last_message_type = :lastMessageType, unread_count = unread_count + 1 WHERE id = :roomId AND self_user_id = :selfUserId")
    suspend fun updateChatRoomLastMessageAndUnreadCount(
        roomId: String,
        selfUserId: Long,
        lastMessage: String,
        lastMessageTime: Long,
        lastMessageType: String,
        lastMessageIsDeleted: Boolean = false
    )

    /**
     * Same as the update above but marks the room read by setting unread_count to 0.
     */
    @Query("UPDATE chatRoom SET last_message = :lastMessage, last_message_date_time = :lastMessageTime, last_message_is_deleted = :lastMessageIsDeleted, last_message_type = :lastMessageType, unread_count = 0 WHERE self_user_id = :selfUserId AND id = :roomId")
    suspend fun updateChatRoomLastMessageAndSetUnreadCountZero(
        selfUserId: Long,
        roomId: String,
        lastMessage: String,
        lastMessageTime: Long,
        lastMessageType: String,
        lastMessageIsDeleted: Boolean = false
    )

    /**
     * Leaves unread_count unchanged.
     */
    @Query("UPDATE chatRoom SET last_message = :lastMessage, last_message_date_time = :lastMessageTime, last_message_is_deleted = :lastMessageIsDeleted, last_message_type = :lastMessageType WHERE id = :roomId AND self_user_id = :selfUserId")
    suspend fun updateChatRoomLastMessage(
        roomId: String,
        selfUserId: Long,
        lastMessage: String,
        lastMessageTime: Long,
        lastMessageType: String,
        lastMessageIsDeleted: Boolean = false,
    )

    @Query("UPDATE chatRoom SET unread_count = 0 WHERE id = :roomId AND self_user_id = :selfUserId")
    suspend fun updateChatRoomUnreadCountToZero(
        roomId: String,
        selfUserId: Long
    )

    @Query("UPDATE chatRoom SET alarmOn = :alarm WHERE id = :roomId AND self_user_id = :selfUserId")
    suspend fun updateChatRoomAlarmByRoomId(
        roomId: String,
        selfUserId: Long,
        alarm: Boolean
    )

    @Query("UPDATE chatRoom SET banned_date = :banDate, banned_type = :banned WHERE id = :roomId AND self_user_id = :selfUserId")
    suspend fun updateChatRoomBanned(
        roomId: String,
        selfUserId: Long,
        banned: String?,
        banDate: Long?
    )

    @Query("UPDATE chatRoom SET last_message_is_deleted = 1, last_message_date_time = :dateTime, last_message_type = 'deleted' WHERE self_user_id = :selfUserId AND id = :roomId")
    suspend fun updateChatRoomLastMessageDeleted(
        roomId: String,
        selfUserId: Long,
        dateTime: Long
    )

    /**
     * lastDeleteTime and deletedMessageType are not used by the query; only the flag and the
     * message text change.
     */
    @Query("UPDATE chatRoom SET last_message_is_deleted = 1, last_message = ''  WHERE self_user_id = :selfUserId AND id = :roomId")
    suspend fun updateChatRoomToEmpty(
        roomId: String,
        selfUserId: Long,
        lastDeleteTime: Long,
        deletedMessageType: String = "text"
    )

    /**
     * Same statement as deleteChatRoomByRoomIdAndSelfUserId.
     */
    @Query("DELETE FROM chatRoom WHERE self_user_id = :selfUserId AND id = :roomId")
    suspend fun deleteTempChatRooms(
        roomId: String,
        selfUserId: Long,
    )

    /**
     * Despite the name, filters only on id equal to the room pk, not on self user.
     */
    @Query("DELETE FROM chatRoomUserState WHERE id = :chatRoomPk")
    suspend fun deleteChatRoomUserStateByRoomIdAndSelfUserId(
        chatRoomPk: String
    )

    /**
     * Despite the name, deletes by chat_room_pk only.
     */
    @Query("DELETE FROM chatMessage WHERE chat_room_pk = :chatRoomPk")
    suspend fun deleteChatMessageByRoomIdAndSelfUserId(
        chatRoomPk: String
    )

    @Query("DELETE FROM chatRoom WHERE self_user_id = :selfUserId AND id = :roomId")
    suspend fun deleteChatRoomByRoomIdAndSelfUserId(
        roomId: String,
        selfUserId: Long
    )

    /**
     * An empty roomIds makes NOT IN () match every row, deleting all rooms for the user.
     */
    @Query("DELETE FROM chatRoom WHERE self_user_id = :selfUserId AND id NOT IN (:roomIds)")
    suspend fun deleteChatRoomExcept(selfUserId: Long, roomIds: Array<String>)

    /**
     * An empty userIds removes every user state for the room.
     */
    @Query("DELETE FROM chatRoomUserState WHERE chat_room_pk = :chatRoomPk AND user_id NOT IN (:userIds)")
    suspend fun deleteChatRoomUserStatesExcept(chatRoomPk: String, userIds: Array<Long>)

    /**
     * Sets last_updated and leaved to the same time; the default is evaluated per call in epoch
     * milliseconds.
     */
    @Query("UPDATE chatRoomUserState  SET last_updated = :leaveTime, leaved = :leaveTime WHERE id = :chatRoomPk")
    suspend fun updateChatRoomUserStatesToLeaved(chatRoomPk: String, leaveTime: Long = System.currentTimeMillis())

}
