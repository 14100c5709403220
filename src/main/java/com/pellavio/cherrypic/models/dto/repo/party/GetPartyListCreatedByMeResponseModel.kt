/*
 * Pairs a page size with a list of LoadPartyModel entries, and nothing here checks one against the
 * other.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class GetPartyListCreatedByMeResponseModel(
    val pageSize: Int,
    val contents: List<LoadPartyModel>
)
