/*
 * Holds receiver ids, user and room ids, and two timestamps kept as strings.
 */
package com.pellavio.cherrypic.models.dto.socket

data class DeleteMessageResponseModel(
    val receiverIds: List<Long>,
    val updatedAt: String,
    val userId: Long,
    val createdAt: String,
    val roomId: String
)
