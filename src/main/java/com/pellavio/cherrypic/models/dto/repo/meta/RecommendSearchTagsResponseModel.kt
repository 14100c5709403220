package com.pellavio.cherrypic.models.dto.repo.meta

/**
 * Wraps recommendSearchTags as a list of RecommendSearchTagModel entries, each an id-name pair.
 */
data class RecommendSearchTagsResponseModel(
    val recommendSearchTags: List<RecommendSearchTagModel>
)
