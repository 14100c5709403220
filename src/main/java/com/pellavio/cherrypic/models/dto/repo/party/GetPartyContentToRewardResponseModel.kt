/*
 * Bundles a page number, a page size and a list of PartyContentToRewardModel entries.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class GetPartyContentToRewardResponseModel(
    val page: Long,
    val pageSize: Int,
    val contents: List<PartyContentToRewardModel>
)
