/*
 * A candidate user whose id and name are required, while thumbnail and badge are optional.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class RewardCandidateModel(
    val id: Long,
    val name: String,
    val profileThumbnailImageUrl: String?,
    val badge: Int?
)
