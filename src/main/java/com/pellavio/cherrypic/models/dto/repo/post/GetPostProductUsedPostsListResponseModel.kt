package com.pellavio.cherrypic.models.dto.repo.post

/**
 * One page of the posts that used a post's product items.
 */
data class GetPostProductUsedPostsListResponseModel(
    val pageSize: Int,
    val contents: List<PostModel>
)
