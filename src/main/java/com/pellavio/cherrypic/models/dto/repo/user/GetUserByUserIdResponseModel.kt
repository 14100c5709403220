package com.pellavio.cherrypic.models.dto.repo.user

// 유저 id로 조회한 유저 프로필
data class GetUserByUserIdResponseModel(
    val followeeCount: Long?,
    val numFollower: Long?,
    val id: Long?,
    val name: String?,
    val profileImageUrl: String?,
    val profileThumbnailImageUrl: String?,
    val coverImageUrl: String?,
    val description: String?,
    val accountId: Long,
    val isFollow: Boolean?,
    val socialLink: String?,
    val themeColor: Int?,
    val isActiveCherryStyle: Boolean?,
    val isCherryPicker: Boolean,
    val createdAt: String?,
    val badge: Int?,
    val defaultPostView: Int?

)
