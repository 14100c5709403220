/*
 * User summary where id and name are required while thumbnail, description and badge may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.follow

data class FollowerUserDetailModel(
    val id: Long,
    val name: String,
    val profileThumbnailImageUrl: String?,
    val description: String?,
    val badge: Int?
)
