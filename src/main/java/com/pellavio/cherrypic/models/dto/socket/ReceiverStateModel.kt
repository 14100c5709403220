package com.pellavio.cherrypic.models.dto.socket

/**
 * Every field is nullable, so callers must handle a receiver with no id or timestamps.
 */
data class ReceiverStateModel(
    // 수신 유저 아이디
    val userId: Long?,
    // 마지막 퇴장 시각
    val recentLeave: String?,
    // 마지막 입장 시각
    val recentEnter: String?
)
