/*
 * Immutable holder with UpdateUserCoverResponseModel's fields except headerColor; every field is
 * non-null.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UpdateUserProfileResponseModel (
    val id: Long,
    val name: String,
    val profileImageUrl: String,
    val profileThumbnailImageUrl: String,
    val coverImageUrl: String,
    val description: String
)
