/*
 * Holds a message's emoji list, receiver and user ids, room, body, and creation and update times;
 * deletedAt is a nullable Boolean, not a time string.
 */
package com.pellavio.cherrypic.models.dto.socket

data class UpdatedMessageModel(
    val emoji: List<EmojiModel>,
    val receiverIds: List<Long>,
    val updatedAt: String,
    val userId: Long,
    val createdAt: String,
    val roomId: String,
    val body: String,
    val deletedAt: Boolean?,
)
