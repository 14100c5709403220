package com.pellavio.cherrypic.models.dto.repo.meta

/**
 * Pairs a Long id with a name for one recommended search tag.
 */
data class RecommendSearchTagModel(
    val id: Long,
    val name: String
)
