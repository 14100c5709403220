/*
 * Wraps one list of PartyContentModel entries with an integer pageSize.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class PartyContentResponseModel(
    val pageSize: Int,
    val contents: List<PartyContentModel>
)
