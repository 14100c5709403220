/*
 * Room entity keyed by a chat message key, so it holds at most one emoji row per message.
 */
package com.pellavio.cherrypic.models.room.directMessage

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class ChatMessageEmoji(
	
	@PrimaryKey
	
	val chatMessagePk: String,
	val selfUserId: Long,
	val emojiType: String,
	val emojiAuthor: Long
)
