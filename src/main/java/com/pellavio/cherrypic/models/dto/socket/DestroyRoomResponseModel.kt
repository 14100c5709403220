/*
 * Immutable pair of user id and room id, with generated equals, hashCode and copy.
 */
package com.pellavio.cherrypic.models.dto.socket

data class DestroyRoomResponseModel(
    val userId: Long,
    val roomId: String
)
