/*
 * Groups a list of post ids with the single folder id they are moved into.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class MovePostsToPostFolderRequest(
    val postIds: List<Long>,
    val postFolderId: Long
)
