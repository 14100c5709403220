package com.pellavio.cherrypic.models.dto.repo.post

/**
 * One page of the posts of a community tag.
 */
data class GetPostsByTagIdDTO(
    val pageSize: Int,
    val contents: MutableList<PostModel>
)
