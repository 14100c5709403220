/*
 * Immutable holder of id, name, image URLs and description; headerColor alone may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UpdateUserCoverResponseModel (
    val id: Long,
    val name: String,
    val profileImageUrl: String,
    val profileThumbnailImageUrl: String,
    val coverImageUrl: String,
    val description: String,
    val headerColor: String?
)
