/*
 * Wraps one page of LoadPartyModel entries with its page number and size.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class LoadPartyListResponseModel(
    val page: Int,
    val pageSize: Int,
    val contents: List<LoadPartyModel>,
)
