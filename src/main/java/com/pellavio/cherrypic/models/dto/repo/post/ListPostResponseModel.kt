package com.pellavio.cherrypic.models.dto.repo.post

/**
 * One page of posts; contents is mutable because the post parser takes a MutableList.
 */
data class ListPostResponseModel(
    val pageSize: Int,
    val contents: MutableList<PostModel>
)
