/*
 * Holds the room id, user id and chat time, with the time kept as a plain string.
 */
package com.pellavio.cherrypic.models.dto.socket

data class DeleteMessageRequestModel(
    val roomId: String,
    val userId: Long,
    val chatTime: String
)
