/*
 * Holds one rewarded party winner entry: its rank, amount, thumbnail and an optional nested user.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class GetRewardedPartyWinnersResponseModel(
    val id: Long,
    val userId: Long?,
    val user: GetRewardedPartyWinnerModel?,
    val status: Int?,
    val contentThumbnailUrl: String,
    val rank: Int,
    val amount: Int,
)
