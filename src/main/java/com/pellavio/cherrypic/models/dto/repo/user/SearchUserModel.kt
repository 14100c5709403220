/*
 * Holds one user search result: profile and cover images, follower count, a description and
 * optional posts, each listing its image pages.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class SearchUserModel(
    val id:Long,
    val name: String,
    val profileImageUrl: String?,
    val profileThumbnailImageUrl: String?,
    val coverImageUrl: String?,
    val description:String,
    val headerColor: String?,
    val numFollower: Long,
    val posts: List<SearchUserPostModel>?,
    val badge: Int?,
)
