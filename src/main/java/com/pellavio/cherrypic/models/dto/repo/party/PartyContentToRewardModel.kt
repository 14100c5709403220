/*
 * Pairs one content's thumbnail, status, like count and block flag with a RewardCandidateModel
 * user.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class PartyContentToRewardModel(
    val id: Long,
    val userId: Long,
    val contentThumbnailUrl: String,
    val status: Int,
    val likeCnt: Int,
    val isBlock: Boolean,
    val user: RewardCandidateModel
)
