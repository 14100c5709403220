/*
 * Carries the recommended search query strings as one immutable list.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class RecommendSearchWordsResponseModel(
    val recommendSearchQueries: List<String>
)
