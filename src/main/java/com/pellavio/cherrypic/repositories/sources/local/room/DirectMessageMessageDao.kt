/*
 * Room DAO for stored direct messages and their emojis. Room-wide reads and deletes use
 * chat_room_pk, and single-message changes use pk. The messages Flow pairs each message with its
 * emojis, newest first; emojis are removed per message and inserted separately.
 */
package com.pellavio.cherrypic.repositories.sources.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import kotlinx.coroutines.flow.Flow

@Dao
interface DirectMessageMessageDao {
    @Transaction
    @Query("SELECT * FROM chatMessage WHERE chat_room_pk = :chatRoomPk ORDER BY date_time DESC")
    fun getMessagesFlow(chatRoomPk: String): Flow<List<ChatMessageWithEmojis>>

    @Upsert
    suspend fun upsertMessages(vararg messages: ChatMessage)

    @Query("SELECT MAX(date_time) FROM chatMessage WHERE chat_room_pk = :chatRoomPk")
    suspend fun getLatestMessageDateTime(chatRoomPk: String): Long

    @Insert
    suspend fun insertMessage(chatMessage: ChatMessage)

    @Insert
    suspend fun insertEmojis(vararg emoji: ChatMessageEmoji)

    @Query("DELETE FROM chatMessageEmoji WHERE chat_message_pk = :chatMessagePk")
    suspend fun removeEmojiByChatMessagePk(chatMessagePk: String)

    /**
     * Matches by room and exact date_time, so every message in that room with the same timestamp
     * changes.
     */
    @Query("UPDATE chatMessage SET blocked = :blocked WHERE chat_room_pk = :chatRoomPk AND date_time = :datetime")
    suspend fun updateMessageBlock(chatRoomPk: String, datetime: Long, blocked: Boolean)

    /**
     * With the default argument, this selects rows whose type is the literal not_supported, across
     * all rooms.
     */
    @Query("SELECT * FROM chatMessage WHERE type = :unsupportedType")
    suspend fun getMessagesUnsupported(unsupportedType: String = "not_supported"): List<ChatMessage>

    @Query("DELETE FROM chatMessage WHERE chat_room_pk = :chatRoomPk")
    suspend fun deleteMessagesByChatRoomPk(chatRoomPk: String)

    /**
     * Soft delete: the row stays and only is_deleted changes to 1.
     */
    @Query("UPDATE chatMessage SET is_deleted = 1 WHERE pk = :chatMessagePk")
    suspend fun updateMessageDeleted(chatMessagePk: String)
}
