/*
 * Wraps one list of MyPartyContentModel entries with an integer pageSize.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class MyPartyContentResponseModel(
    val pageSize: Int,
    val contents: List<MyPartyContentModel>
)
