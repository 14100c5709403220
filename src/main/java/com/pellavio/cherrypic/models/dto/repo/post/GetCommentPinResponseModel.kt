/*
 * Holds one comment record with its author, counts, flags and nullable content fields.
 */
package com.pellavio.cherrypic.models.dto.repo.post

/**
 * isLiked is a nullable Boolean, so null is a third state apart from true and false.
 */
data class GetCommentPinResponseModel(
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
    val createdAt: String,
    val user: CommentUserModel,
    val subCommentCnt: Long,
    val isLiked: Boolean?,
    val donateAmount: Int?
)
