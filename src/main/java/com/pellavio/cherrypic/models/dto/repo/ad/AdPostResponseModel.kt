/*
 * Pairs a user id and post id with a url that may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.ad

data class AdPostResponseModel(
    val userId: Long,
    val postId: Long,
    val url: String?
)
