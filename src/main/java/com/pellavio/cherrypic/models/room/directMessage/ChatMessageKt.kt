@file:JvmName("ChatMessageKt")

package com.pellavio.cherrypic.models.room.directMessage

import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis

val CHAT_LIKE_AVAILABLE_DATE_COUNT = 7

/**
 * For example, room "a^b" at 1700 gives "a^b:1700".
 */
fun chatMessagePk(
	chatRoomPk: String,
	dateTime: Long,
) = "$chatRoomPk:$dateTime"

/**
 * Null arguments become the text "null", giving "null:null" rather than failing.
 */
fun chatMessagePkForRead(
	chatRoomPk: String?,
	dateTime: Long?,
) = "$chatRoomPk:$dateTime"

// The room id is the second "^"-separated part of the chat room key.
fun ChatMessage.roomId() = this.chatRoomPk.split("^").getOrNull(1)

// 86400000 ms per day.
val ChatMessage.isLikeAvailable: Boolean
	get() = this.dateTime + (CHAT_LIKE_AVAILABLE_DATE_COUNT * 86400000) >= getCurrentEpochSecondMillis()
