/*
 * A user's recent enter and leave values for one room, both kept as strings.
 */
package com.pellavio.cherrypic.models.dto.socket

data class CheckUserStateResponseModel(
    val userId: Long,
    val roomId: String,
    val recentEnter: String,
    val recentLeave: String
)
