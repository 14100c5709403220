/*
 * Room DAO over the aiChatMessage table. Reads and the bulk delete are scoped to one canvas_id,
 * while the single delete and the text update target one row by id. Reads give the newest image,
 * the latest ten messages newest first, or a Flow of the whole conversation oldest first.
 */
package com.pellavio.cherrypic.repositories.sources.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface AiAssistantDao {
    /**
     * Newest non-null image for the canvas, or null when the canvas has no image.
     */
    @Query("SELECT image FROM aiChatMessage WHERE canvas_id = :canvasId AND image IS NOT NULL ORDER BY created_at DESC LIMIT 1 ")
    fun getRecentImage(canvasId: String): String?

    @Query("SELECT * FROM aiChatMessage WHERE canvas_id = :canvasId ORDER BY created_at DESC LIMIT 10")
    fun getRecent10Messages(canvasId: String): List<AiChatMessage>

    /**
     * The Flow emits the full ascending list again whenever Room sees the table change, for
     * example after insertChatMessage.
     */
    @Query("SELECT * FROM aiChatMessage WHERE canvas_id = :canvasId ORDER BY created_at ASC")
    fun getAiChatMessages(canvasId: String): Flow<List<AiChatMessage>>

    /**
     * REPLACE: a message whose key conflicts with an existing row overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatMessage(aiChatMessage: AiChatMessage)

    @Query("DELETE FROM aiChatMessage WHERE canvas_id = :canvasId")
    fun deleteAllMessages(canvasId: String)

    /**
     * Returns a count, not a boolean; any value above 0 means an assistant message already exists.
     */
    @Query("SELECT COUNT(*) FROM aiChatMessage WHERE canvas_id = :canvasId AND is_assistant = 1")
    fun hasInitialMessage(canvasId: String): Int

    @Query("DELETE FROM aiChatMessage WHERE id = :aiChatMessagePk")
    fun deleteMessage(aiChatMessagePk: Long)

    @Query("UPDATE aiChatMessage SET message = :message WHERE id = :aiChatMessagePk")
    fun updateMessageText(aiChatMessagePk: Long, message: String)
}
