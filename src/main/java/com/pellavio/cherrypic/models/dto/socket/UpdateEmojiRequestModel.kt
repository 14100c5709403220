/*
 * Holds an emoji change for a room: the required room id, emoji type and toggle flag, plus a
 * nullable user id and chat time.
 */
package com.pellavio.cherrypic.models.dto.socket

data class UpdateEmojiRequestModel(
    val roomId: String,
    val userId: Long?,
    val chatTime: String?,
    val emojiType: String,
    val toggle: Boolean,
)
