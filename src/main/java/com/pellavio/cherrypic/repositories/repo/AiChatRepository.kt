/*
 * Stores and reads a canvas's chat history with the assistant through the local DAO, keyed by
 * canvasId. User and assistant messages go into the same table and are told apart by isAssistant.
 * Only user messages can carry an image. Reads come back either as a Flow or as one-shot results.
 */
package com.pellavio.cherrypic.repositories.repo

import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDao
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AiChatRepository @Inject constructor(
    private val dao: AiAssistantDao
) {

    fun getAiMessages(canvasId: String): Flow<List<AiChatMessage>> = dao.getAiChatMessages(canvasId)

    /**
     * Stamps the row with the current time here, while insertAiMessage takes its timestamp from
     * the caller.
     */
    suspend fun insertUserMessage(canvasId: String, message: String, image64: String?) = dao.insertChatMessage(
        AiChatMessage(
            canvasId = canvasId,
            message = message,
            dateTime = getCurrentEpochSecondMillis(),
            isAssistant = false,
            image64 = image64,
        )
    )

    /**
     * Not suspend, so the insert runs on the caller's thread, and image64 is always null for
     * assistant rows.
     */
    fun insertAiMessage(canvasId: String, message: String, dateTime: Long) = dao.insertChatMessage(
        AiChatMessage(
            canvasId = canvasId,
            message = message,
            dateTime = dateTime,
            isAssistant = true,
            image64 = null,
        )
    )

    fun deleteAllMessages(canvasId: String) = dao.deleteAllMessages(canvasId)

    suspend fun getRecent10Messages(canvasId: String): List<AiChatMessage> = dao.getRecent10Messages(canvasId)
    /**
     * Also not suspend, and a null result is passed through from the DAO without a fallback.
     */
    fun getRecentImage(canvasId: String): String? = dao.getRecentImage(canvasId)

    /**
     * Folds one message into another: id1 takes the merged text, then id2 is removed. The
     * update runs first, so a failure between the two steps leaves the target row in place.
     */
    suspend fun mergeMessage(id1: Long, id2: Long, text: String) {
        dao.updateMessageText(id1, text)
        dao.deleteMessage(id2)
    }

    suspend fun deleteMessage(messageId: Long) = dao.deleteMessage(messageId)
}
