/*
 * Holds one content entry with its optional party; status and likeCnt are typed as strings, not
 * numbers.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class MyPartyContentModel(
    val id: Long,
    val userId: Long?,
    val contentThumbnailUrl: String?,
    val status: String,
    val likeCnt: String,
    val party: MyPartyContentPartyModel?,
)
