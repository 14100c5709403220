/*
 * Pairs a page size with a list of PartyContentModel entries, and nothing here makes the two
 * agree.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class GetPartyContentCreatedByMeResponseModel(
    val pageSize: Int,
    val contents: List<PartyContentModel>
)
