/*
 * Immutable record of three Long ids, an alarm flag and a creation-time string.
 */
package com.pellavio.cherrypic.models.dto.repo.follow

data class AddFollowResponseModel(
    val id: Long,
    val userId: Long,
    val followerId: Long,
    val alarm: Boolean,
    val createdAt: String
)
