/*
 * A compact user entry with name, description, optional thumbnail and badge, plus a follower flag.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class SearchUsersToSellResponseModel(
    val id: Long,
    val name: String,
    val description: String,
    val profileThumbnailImageUrl: String?,
    val badge: Int?,
    val isFollower : Boolean,
)
