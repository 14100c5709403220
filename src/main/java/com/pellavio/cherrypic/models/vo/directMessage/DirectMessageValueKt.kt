/*
 * Extension functions that return updated copies instead of mutating. updateLike rebuilds likeMap
 * from the emoji list and derives likePressed from it. toDeletedMessage blanks text and resets
 * likes to defaults. The DirectMessageInfoValue variants use copy, which keeps dateChanged and
 * skipped and re-derives superclass fields from the new wrapped message.
 */
package com.pellavio.cherrypic.models.vo.directMessage

import com.pellavio.cherrypic.models.dto.socket.EmojiModel

fun DirectMessageValue.updateLike(selfUserId: Long, list: List<EmojiModel>): DirectMessageValue {
    // later entries of the same emoji type replace earlier ones
    val map: Map<String, List<Long>> = buildMap {
        list.forEach { emoji ->
            put(emoji.emojiType, emoji.userIds)
        }
    }
    return DirectMessageValue(
        messageId,
        userId,
        text,
        dateTime,
        deleted,
        map["like"]?.contains(selfUserId) == true,
        map
    )
}

fun DirectMessageInfoValue.updateLike(selfUserId: Long, list: List<EmojiModel>) = copy(
    directMessageValue = directMessageValue.updateLike(selfUserId, list),
)

fun DirectMessageValue.toDeletedMessage() = DirectMessageValue(
    messageId = messageId,
    userId = userId,
    text = "",
    dateTime = dateTime,
    deleted = true
)

fun DirectMessageInfoValue.toDeletedMessage() = copy(
    directMessageValue = directMessageValue.toDeletedMessage()
)
