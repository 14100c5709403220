/*
 * Pairs an emoji type string with the list of user ids attached to it.
 */
package com.pellavio.cherrypic.models.dto.socket

data class EmojiModel(
    val emojiType: String,
    val userIds: List<Long>
)
