package com.pellavio.cherrypic.models.dto.socket

/**
 * An error payload; state "server err" names a server-side failure.
 */
data class SocketErrorResponseModel(
    val state: String?,
)
