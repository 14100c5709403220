/*
 * Repeats the queried user and receivers and adds whether a room exists, with its id.
 */
package com.pellavio.cherrypic.models.dto.socket

data class CheckRoomResponseModel(
    val userId: Long,
    val receiverIds: List<Long>,
    val exist: Boolean,
    val roomId: String
)
