package com.pellavio.cherrypic.models.dto.repo.post

/**
 * User profile where only the main profile image URL may be null. The badge is a nullable Int.
 */
data class UserModel(
    val id : Long,                 // 사용자 ID Long
    val name : String,               // 사용자 이름 String
    val profileImageUrl : String?,  // 사용자 프로필 사진 URL String
    val profileThumbnailImageUrl : String,
    val coverImageUrl : String,
    val badge : Int?               // 사용자 뱃지 정보 Int?
)
