/*
 * Holds a user id with recent enter and leave times as non-null strings.
 */
package com.pellavio.cherrypic.models.dto.socket

data class UserEnterInfoModel(
    val userId: Long,
    val recentEnter: String,
    val recentLeave: String,
)
