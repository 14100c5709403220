package com.pellavio.cherrypic.models.dto.socket

/**
 * urls carries the text for a text message, or the uploaded media urls for image and canvas;
 * draftId comes back as the reply's requestId.
 */
data class SendMessageRequestModel(
    val userId: Long,
    val type: String,
    val roomId: String,
    val receiverId: List<Long>,
    val urls: String?,
    val draftId: String,
)
