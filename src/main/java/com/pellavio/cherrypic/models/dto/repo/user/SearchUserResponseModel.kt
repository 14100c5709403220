/*
 * Wraps a list of user search results with a pageSize value.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class SearchUserResponseModel(
    val pageSize:Int,
    val contents: List<SearchUserModel>
)
