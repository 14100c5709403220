/*
 * Pairs a page size with a list of best post models.
 */
package com.pellavio.cherrypic.models.dto.repo.best

import com.pellavio.cherrypic.models.dto.repo.post.PostModel

data class GetBestPostResponseModel(
    val pageSize: Int,
    val contents: List<PostModel>,
)
