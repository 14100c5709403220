/*
 * Describes a post's details for an ad: view count, status, category, timestamps, an optional
 * author and its pages.
 */
package com.pellavio.cherrypic.models.dto.repo.ad

import com.pellavio.cherrypic.models.dto.repo.post.PageModel

data class AdRandomPostDetailResponseModel(
    val id: Long,
    val userId: Long?,
    val description: String?,
    val viewCount: Long,
    val pageInfos: String?,
    val productId: Long?,
    val status: String,
    val category: String,
    val createdAt: String,
    val updatedAt: String?,
    val user: RandomPostUserModel?,
    val pages: List<PageModel>,
    val url: String?
)
