package com.pellavio.cherrypic.models.dto.repo.user

/**
 * UserId 리스트로 사용자 정보를 요청할 때 응답되는 model
 */
data class GetUsersByUserIdsModel(
    val id: Long, // 유저의 id
    val name: String, // 유저의 이름
    val profileThumbnailImageUrl: String?, // 프로필 썸네일 이미지 URL
    val badge: Int?, // 배지(있다면)
    val description: String?, // 유저의 자기 소개
    val isFollow: Boolean?, // 유저를 팔로우 했는지의 여부
)
