package com.pellavio.cherrypic.models.dto.repo.socket

/**
 * Reply of GET v1/api/dm/unread: whether any room holds a message the user has not read.
 */
data class UnreadMessagesResponseModel(
    val hasUnreadMessages: Boolean
)
