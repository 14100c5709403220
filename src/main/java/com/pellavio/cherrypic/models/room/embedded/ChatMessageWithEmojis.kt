/*
 * Room relation that loads a chat message together with every ChatMessageEmoji row whose messageId
 * matches the message's messageId.
 */
package com.pellavio.cherrypic.models.room.embedded

import androidx.room.Embedded
import androidx.room.Relation
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji

data class ChatMessageWithEmojis(
    @Embedded val chatMessage: ChatMessage,
    @Relation(
        parentColumn = "messageId",
        entityColumn = "messageId"
    )
    val emojis: List<ChatMessageEmoji>
)
