/*
 * Holds room id, user id and an optional last chat time, which may be null.
 */
package com.pellavio.cherrypic.models.dto.socket

data class JoinRoomRequestModel(
    val roomId: String,
    val lastChatTime: String?,
    val userId: Long
)
