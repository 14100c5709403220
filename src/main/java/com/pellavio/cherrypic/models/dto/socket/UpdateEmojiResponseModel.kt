/*
 * Holds an emoji list, receiver ids, user id, room id, creation time and body, none of them
 * nullable.
 */
package com.pellavio.cherrypic.models.dto.socket

data class UpdateEmojiResponseModel(
    val emoji: List<EmojiModel>,
    val receiverIds: List<Long>,
    val userId: Long,
    val createdAt: String,
    val roomId: String,
    val body: String,
)
