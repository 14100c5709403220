/*
 * Immutable comment record pairing nested author data with counts and flags; many fields are
 * nullable.
 */
package com.pellavio.cherrypic.models.dto.repo.post

/**
 * Data class equality compares every field, including the nested user.
 */
data class CommentModel(
    val id: Long,
    val postId: Long,
    val userId: Long?,
    val message: String?,
    val imageUrl: String?,
    val imageRatio: Float?,
    val commentId: Long?,
    val deleted: Boolean,
    val adminStopped: Boolean,
    val likeCnt: Long,
    val isLiked: Boolean?,
    val createdAt: String,
    val user: CommentUserModel,
    val subCommentCnt: Long?,
    val donateAmount: Int?
)
