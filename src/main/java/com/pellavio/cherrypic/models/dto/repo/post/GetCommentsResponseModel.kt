package com.pellavio.cherrypic.models.dto.repo.post

/**
 * One page of comments (or of the replies to one comment).
 */
data class GetCommentsResponseModel(
    val pageSize: Int,
    val contents: List<CommentModel>
)
