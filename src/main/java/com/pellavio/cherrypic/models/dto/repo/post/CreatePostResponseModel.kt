/*
 * Immutable post record; timestamps are strings, and updatedAt, pageInfos, productId and
 * postFolderId may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class CreatePostResponseModel(
    val id: Long,
    val userId: Long,
    val description: String,
    val viewCount: Long,
    val pageInfos: String?,
    val productId: Long?,
    val status: String,
    val postFolderId: Long?,
    val createdAt: String,
    val updatedAt: String?
)
