package com.pellavio.cherrypic.models.dto.repo.socket

/**
 * Whether the user has any unread direct message.
 */
data class UnreadMessagesResponseModel(val hasUnread: Boolean)
