/*
 * Bundles a post id and user id with the post's pages.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class SearchUserPostModel(
    val id:Long,
    val userId:Long,
    val pages: List<SearchUserPageModel>
)
