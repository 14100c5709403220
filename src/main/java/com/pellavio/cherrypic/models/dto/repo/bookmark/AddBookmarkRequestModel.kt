/*
 * Request model carrying the id of the one post to bookmark.
 */
package com.pellavio.cherrypic.models.dto.repo.bookmark

data class AddBookmarkRequestModel(
    val postId: Long,
)
