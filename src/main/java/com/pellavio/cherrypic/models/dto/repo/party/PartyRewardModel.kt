/*
 * Groups ranked reward entries under one integer distribution type code.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class PartyRewardModel(
    val distributionType: Int,
    val rewards: List<PartyRewardItemModel>
)
