/*
 * One page of DM-available user search results with the page size.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class SearchDmAvailableUserResponseModel(
    val pageSize: Int,
    val contents: List<SearchDmAvailableUserModel>
)
