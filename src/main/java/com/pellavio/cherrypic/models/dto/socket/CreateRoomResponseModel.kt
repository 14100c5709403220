/*
 * Holds receiver ids, room id, mute flag, last chat fields (type may be null) and unread count as
 * immutable values.
 */
package com.pellavio.cherrypic.models.dto.socket

data class CreateRoomResponseModel(
    val receiverIds: List<Long>,
    val roomId: String,
    val mute: Boolean,
    val lastChat: String,
    val lastChatTime: String,
    val lastChatType: String?,
    val unreadMessageCnt: Int
)
