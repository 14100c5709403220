/*
 * Pairs a user id with a room id; being a data class gives it value equality.
 */
package com.pellavio.cherrypic.models.dto.socket

data class DestroyRoomRequestModel(
    val userId: Long,
    val roomId: String
)
