/*
 * Request pairing a list of post ids with one target bookmark folder id.
 */
package com.pellavio.cherrypic.models.dto.repo.bookmark

data class MoveBookmarkedPostsToFolderRequest(
    val postIds: List<Long>,
    val bookmarkFolderId: Long
)
