package com.pellavio.cherrypic.models.dto.socket

/**
 * Carries only the room id and a status string; callers match the room by roomId.
 */
data class LeaveRoomResponseModel(
    // 해당 채팅방의 고유 아이디
    val roomId: String,
    val status: String
)
