package com.pellavio.cherrypic.models.dto.repo.recommend

import com.pellavio.cherrypic.models.dto.repo.post.PostModel

/**
 * One page of personalized recommended posts.
 */
data class GetRecommendPostResponseModel(
    val pageSize: Int,
    val contents: List<PostModel>
)
