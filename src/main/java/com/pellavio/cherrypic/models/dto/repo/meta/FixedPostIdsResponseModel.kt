/*
 * Wraps fixedPostIds as a typed list of Long values, not a string.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class FixedPostIdsResponseModel(
    val fixedPostIds: List<Long>
)
