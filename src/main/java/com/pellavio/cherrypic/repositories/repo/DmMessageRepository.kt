/*
 * Stores and updates direct-message chat rows and their emoji reactions through the DAO. Most
 * methods build a chat room key from the room id and the signed-in user's id, so each user keeps
 * their own copy of a room. Migration methods turn imported message values into ChatMessage rows.
 * A body starting with "canvas-" or "image-" is decoded into a type and body pair, and any other
 * body is stored as plain text. Methods that need the self user id quietly do nothing, or return
 * null, when it is missing.
 */
package com.pellavio.cherrypic.repositories.repo

import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.models.dto.socket.EmojiModel
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji
import com.pellavio.cherrypic.models.room.directMessage.chatMessagePk
import com.pellavio.cherrypic.models.room.directMessage.chatRoomPk
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageInfoValue
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageMessageDao
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.utils.string.decodeMessageBase64

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class DmMessageRepository @Inject constructor(
    private val dao: DirectMessageMessageDao,
    private val userInfo: CherrypicUserInfoImpl,
) {
    fun getChatMessageFlow(
        chatRoomPk: String,
    ): Flow<List<ChatMessageWithEmojis>> {
        return dao.getMessagesFlow(chatRoomPk)
    }

    suspend fun insertMessage(chatMessage: ChatMessage) {
        dao.insertMessage(chatMessage)
    }

    suspend fun insertMessageToMigrate(
        roomId: String,
        messageValue: DirectMessageInfoValue,
        reported: Boolean,
    ) {
        // Without a self user id the room key cannot be built, so the message is dropped without
        // notice.
        val selfUserId = userInfo.getSelfUserId() ?: return
        // Only prefixed bodies are decoded. The decoder's nullable pair supplies the message type
        // as first and the body as second.
        val decodedMessage = if (
            messageValue.text.startsWith("canvas-") ||
            messageValue.text.startsWith("image-")
        ) {
            messageValue.text.decodeMessageBase64()
        } else {
            null
        }
        // A null decode result, including a prefixed body that fails to decode, falls back to
        // storing the raw text as a text message, so the message is still inserted.
        dao.insertMessage(
            decodedMessage?.let {
                ChatMessage(
                    chatRoomPk = chatRoomPk(roomId, selfUserId),
                    dateTime = messageValue.dateTime,
                    messageAuthorId = messageValue.userId,
                    messageType = it.first,
                    messageBody = it.second,
                    prevSkipped = messageValue.skipped,
                    messageDeleted = messageValue.deleted,
                    messageReported = reported,
                )
            } ?: ChatMessage(
                chatRoomPk = chatRoomPk(roomId, selfUserId),
                dateTime = messageValue.dateTime,
                messageAuthorId = messageValue.userId,
                messageType = ETypeDirectMessageMessage.text,
                messageBody = messageValue.text,
                prevSkipped = messageValue.skipped,
                messageDeleted = messageValue.deleted,
                messageReported = reported,
            )
        )
    }

    /**
     * Builds the same rows as insertMessageToMigrate, one DAO insert per message. The reported
     * flag is set when the message's messageId appears in reportedMessages, a linear search per
     * message.
     */
    suspend fun insertMessagesToMigrate(
        roomId: String,
        fileMessages: List<DirectMessageInfoValue>,
        reportedMessages: List<String>,
        onSuccess: () -> Unit
    ) {
        val selfUserId = userInfo.getSelfUserId() ?: return
        fileMessages.forEach { messageValue ->
            val decodedMessage = if (
                messageValue.text.startsWith("canvas-") ||
                messageValue.text.startsWith("image-")
            ) {
                messageValue.text.decodeMessageBase64()
            } else
                null
            dao.insertMessage(
                decodedMessage?.let {
                    ChatMessage(
                        chatRoomPk = chatRoomPk(roomId, selfUserId),
                        dateTime = messageValue.dateTime,
                        messageAuthorId = messageValue.userId,
                        messageType = it.first,
                        messageBody = it.second,
                        prevSkipped = messageValue.skipped,
                        messageDeleted = messageValue.deleted,
                        messageReported = reportedMessages.contains(messageValue.messageId),
                    )
                } ?: ChatMessage(
                    chatRoomPk = chatRoomPk(roomId, selfUserId),
                    dateTime = messageValue.dateTime,
                    messageAuthorId = messageValue.userId,
                    messageType = ETypeDirectMessageMessage.text,
                    messageBody = messageValue.text,
                    prevSkipped = messageValue.skipped,
                    messageDeleted = messageValue.deleted,
                    messageReported = reportedMessages.contains(messageValue.messageId),
                )
            )
        }
        // Reached only after every insert returns. It is skipped entirely when the self user id is
        // missing.
        onSuccess.invoke()
    }

    suspend fun blockMessage(
        roomId: String,
        dateTime: Long,
    ) {
        // The room key plus dateTime identify the message, which is flagged as blocked with true.
        val selfUserId = userInfo.getSelfUserId() ?: return
        dao.updateMessageBlock(
            chatRoomPk(roomId, selfUserId),
            dateTime,
            true,
        )
    }

    suspend fun updateLikeByChatRoomPkAndDateTime(
        chatRoomPk: String,
        dateTime: Long,
        selfUserId: Long,
        likeDatas: List<EmojiModel>?,
    ) {
        // The message key comes from the room key and dateTime, so these must match the values
        // used when the message row was stored.
        val chatMessagePk = chatMessagePk(chatRoomPk, dateTime)
        // Existing reactions are deleted first, so the new list fully replaces them. A null list
        // leaves the message with no reactions.
        dao.removeEmojiByChatMessagePk(chatMessagePk)
        if (likeDatas == null) return
        val likes = mutableListOf<ChatMessageEmoji>()
        // Flattens to one row per emoji type and user. For example, two emoji types with 2 and 1
        // user ids give 3 rows.
        likeDatas.forEach { likeData ->
            likeData.userIds.forEach {
                likes.add(
                    ChatMessageEmoji(
                        chatMessagePk = chatMessagePk,
                        selfUserId = selfUserId,
                        emojiType = likeData.emojiType,
                        emojiAuthor = it.toLong(),
                    )
                )
            }
        }
        // An empty list still makes the call, with no rows passed.
        dao.insertEmojis(*likes.toTypedArray())
    }

    suspend fun updateMessageDeletedByChatMessagePk(chatMessagePk: String) {
        // The deletion flag is set first, then the message's reactions are removed as well.
        dao.updateMessageDeleted(chatMessagePk)
        dao.removeEmojiByChatMessagePk(chatMessagePk)
    }

    suspend fun getLatestMessageDateTimeByRoomId(
        roomId: String,
    ): Long? {
        // Null means either no signed-in user or whatever the DAO returns for a room with no
        // messages.
        val selfUserId = userInfo.getSelfUserId() ?: return null
        return dao.getLatestMessageDateTime(chatRoomPk(roomId, selfUserId))
    }

    suspend fun deleteMessagesByRoomId(roomId: String) {
        val selfUserId = userInfo.getSelfUserId() ?: return
        dao.deleteMessagesByChatRoomPk(chatRoomPk(roomId, selfUserId))
    }

    /**
     * Rewrites rows the DAO reports as unsupported by reading the type from the body prefix and
     * decoding image and canvas bodies. All rewritten rows are saved with one upsert.
     */
    suspend fun migrateUnsupportedMessages() {
        val list = mutableListOf<ChatMessage>()
        val unsupportedMessages = dao.getMessagesUnsupported()
        unsupportedMessages.forEach {
            // The type is the prefix of the encoded body before the first "-"
            val type = ETypeDirectMessageMessage.fromString(it.messageBody.split("-")[0])
            // A body without "-" yields the whole body as the prefix. Types other than image and
            // canvas are never decoded, so those rows are left untouched.
            val decodedMessage = if (
                listOf(ETypeDirectMessageMessage.image, ETypeDirectMessageMessage.canvas)
                    .contains(type)
            )
                it.messageBody.decodeMessageBase64()
            else
                null
            // Rows whose decode fails are not added and stay as stored. The new type comes from
            // the prefix, not from the decoder's first value.
            if (decodedMessage != null) {
                if (type == ETypeDirectMessageMessage.image)
                    list.add(it.copy(messageType = type, messageBody = decodedMessage.second))
                else if (type == ETypeDirectMessageMessage.canvas)
                    list.add(it.copy(messageType = type, messageBody = decodedMessage.second))
            }
        }
        // Each copy keeps every other field, including the room key and dateTime, so the upsert
        // replaces the existing rows rather than adding new ones.
        dao.upsertMessages(*list.toTypedArray())
    }
}
