/*
 * One page of a post, with its image and thumbnail URLs, owning post id and creation time text.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class PageModel(
    val id: Long,
    val imageUrl: String,
    val thumbnailUrl: String,
    val postId: Long,
    val createdAt: String
)
