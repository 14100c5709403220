/*
 * One user plus the receiver ids, used to ask about a shared room.
 */
package com.pellavio.cherrypic.models.dto.socket

data class CheckRoomRequestModel(
    val userId: Long,
    val receiverIds: List<Long>
)
