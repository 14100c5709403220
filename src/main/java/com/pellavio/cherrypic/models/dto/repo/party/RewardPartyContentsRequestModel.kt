/*
 * Wraps a list of RewardPartyModel entries in a single object.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class RewardPartyContentsRequestModel(
    val rewardList: List<RewardPartyModel>
)
