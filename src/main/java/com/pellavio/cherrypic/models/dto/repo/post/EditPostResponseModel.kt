/*
 * Describes an edited post with its metadata, status, category and tags.
 */
package com.pellavio.cherrypic.models.dto.repo.post

/**
 * Tags arrive as a list of id and name pairs, unlike the single tags String in
 * EditPostRequestModel.
 */
data class EditPostResponseModel(
    val id: Long,
    val userId: Long,
    val description: String,
    val viewCount: Long,
    val pageInfos: String?,
    val productId: Long?,
    val status: String,
    val category: String,
    val postFolderId: Long?,
    val createdAt: String,
    val updatedAt: String?,
    val tags: List<EditPostTagModel>
)
