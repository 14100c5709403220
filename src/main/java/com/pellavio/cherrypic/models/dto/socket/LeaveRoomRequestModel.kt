package com.pellavio.cherrypic.models.dto.socket

// Request models
data class LeaveRoomRequestModel(
    // 채팅방을 접속한 유저
    val userId: Long,
    // 해당 채팅방
    val roomId: String
)
