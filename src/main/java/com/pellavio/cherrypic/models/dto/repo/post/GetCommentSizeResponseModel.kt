package com.pellavio.cherrypic.models.dto.repo.post

/**
 * The number of comments on a post.
 */
data class GetCommentSizeResponseModel(val count: Long)
