/*
 * Immutable author profile nested in CommentModel; only id, name and accountId are non-null.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class CommentUserModel(
    val id: Long,
    val name: String,
    val profileImageUrl: String?,
    val profileThumbnailUrl: String?,
    val coverImageUrl: String?,
    val description: String?,
    val headerColor: String?,
    val accountId: Long,
    val badge: Int?
)
