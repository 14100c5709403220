package com.pellavio.cherrypic.models.dto.socket

/**
 * A message missed while away, returned by joinRoom.
 */
data class UnreadMessageModel(
    val roomId: String,
    val userId: Long,
    val type: String,
    val body: String,
    val createdAt: String,
    val emoji: List<EmojiModel>,
    val deletedAt: Boolean,
)
