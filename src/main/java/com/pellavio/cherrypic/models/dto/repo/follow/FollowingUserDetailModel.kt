/*
 * Immutable user profile in which id, name and accountId are required, while every image URL and
 * the description may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.follow

data class FollowingUserDetailModel(
    val id: Long,
    val name: String,
    val profileImageUrl: String?,
    val profileThumbnailImageUrl: String?,
    val coverImageUrl: String?,
    val description: String?,
    val accountId: Long
)
