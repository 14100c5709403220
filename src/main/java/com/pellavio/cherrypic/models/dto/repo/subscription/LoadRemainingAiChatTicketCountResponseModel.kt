package com.pellavio.cherrypic.models.dto.repo.subscription

/**
 * The AI assistant chats the user has left.
 */
data class LoadRemainingAiChatTicketCountResponseModel(val total: Int)
