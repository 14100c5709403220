/*
 * One image page of a post, with full and thumbnail URLs.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class SearchUserPageModel(
    val id:Long,
    val imageUrl: String,
    val thumbnailUrl: String,
    val postId: Long,
    val createdAt: String
)
