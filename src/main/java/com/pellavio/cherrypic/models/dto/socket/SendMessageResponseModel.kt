package com.pellavio.cherrypic.models.dto.socket

/**
 * Reply to sendMessage: state "ok" on success; requestId is the request's draftId.
 */
data class SendMessageResponseModel(
    val state: String?,
    val requestId: String,
)
