package com.pellavio.cherrypic.models.dto.socket

/**
 * Reply to alarmToggle: the room's mute setting for the requesting user.
 */
data class RoomAlarmResponseModel(
    val userId: Long,
    val roomId: String,
    val mute: Boolean,
)
