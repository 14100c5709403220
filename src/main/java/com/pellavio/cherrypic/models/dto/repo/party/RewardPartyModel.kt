/*
 * Has the same fields as PartyRewardItemModel plus an optional productId, and type has no default.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class RewardPartyModel(
    val rank: Int,
    val userId: Long?,
    val type: Int,
    val amount: Int?,
    val productId: Long?
)
