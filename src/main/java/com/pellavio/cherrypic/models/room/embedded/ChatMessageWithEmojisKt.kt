/*
 * Derived flags for a loaded message: whether the user left a like, and a seven-day expiry.
 */
@file:JvmName("ChatMessageWithEmojisKt")

package com.pellavio.cherrypic.models.room.embedded

import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis

fun ChatMessageWithEmojis.likePressed(): Boolean = emojis.any {
    // 좋아요
    it.emojiType == "like" && it.emojiAuthor == it.selfUserId
}

/**
 * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; reaching exactly that age already counts as expired.
 */
fun ChatMessageWithEmojis.imageExpired(): Boolean = chatMessage.dateTime + 7 * 24 * 60 * 60 * 1000 <= getCurrentEpochSecondMillis()
