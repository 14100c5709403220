package com.pellavio.cherrypic.models.dto.socket

/**
 * Sends one mute setting per user and room; false cancels an existing mute.
 */
data class RoomAlarmRequestModel(
    // 요청자
    val userId: Long,
    // 해당 채팅방
    val roomId: String,
    // 음소거 여부 (true = 음소거, false = 취소)
    val mute: Boolean
)
