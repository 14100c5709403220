/*
 * A room's chat permission, kept as an Int flag, with an optional user and ban text.
 */
package com.pellavio.cherrypic.models.dto.socket

data class ChatAllowResponseModel(
    val roomId: String,
    val isChatAllowed: Int,
    val userId: Long?,
    val systemBan: String?
)
