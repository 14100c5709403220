/*
 * Immutable holder of one user's profile: follower and followee counts, optional links and images,
 * display settings and a nested account.
 */
package com.pellavio.cherrypic.models.dto.repo.user

/**
 * Only the nullable fields may be left null; all others must be supplied.
 */
data class UserInfoResponseModel(
    val followerCount: Long,
    val followeeCount: Long,
    val id: Long,
    val socialLink: String?,
    val name: String,
    val description: String?,
    val profileImageUrl: String?,
    val profileThumbnailImageUrl: String?,
    val coverImageUrl: String?,
    val accountId: Long,
    val account: UserAccountModel,
    val themeColor: Int?,
    val badge: Int?,
    val defaultPostView: Int?,
    val nameChangeTickets: Int
)
