/*
 * Room entity for one chat message in a direct-message room, with flags for deletion and
 * reporting.
 */
package com.pellavio.cherrypic.models.room.directMessage

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage

/**
 * Unless a key is given, the key is chatRoomPk and dateTime joined by a colon: room "x^7" at 1000
 * gives "x^7:1000".
 */
@Entity
@Keep
data class ChatMessage(
	val chatRoomPk: String,
	val dateTime: Long,
	
	@PrimaryKey
	val chatMessagePk: String = chatMessagePk(chatRoomPk, dateTime),
	
	val messageAuthorId: Long?,
	val messageType: ETypeDirectMessageMessage,
	val messageBody: String,
	
	val prevSkipped: Boolean,
	
	val messageDeleted: Boolean = false,
	val messageReported: Boolean = false,
)
