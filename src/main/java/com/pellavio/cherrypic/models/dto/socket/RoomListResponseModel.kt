package com.pellavio.cherrypic.models.dto.socket

/**
 * One room of the server's room list; lastChat fields are null for a room with no message yet.
 */
data class RoomListResponseModel(
    val roomId: String,
    val receiverIds: List<Long>,
    val mute: Boolean,
    val lastChat: String?,
    val lastChatTime: String?,
    val lastChatType: String?,
    val lastChatDeleted: Boolean?,
    val unreadMessageCnt: Int,
)
