/*
 * Wraps a list of tag ids in a single request object.
 */
package com.pellavio.cherrypic.models.dto.repo.tag

import androidx.annotation.Keep

@Keep
data class GetTagsByIdsRequestModel (
    val tagIds: List<Long>
)
