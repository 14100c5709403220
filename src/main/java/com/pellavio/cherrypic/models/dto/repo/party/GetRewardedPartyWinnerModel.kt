/*
 * Holds a winner's id and name, plus a nullable thumbnail URL and a nullable badge number.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class GetRewardedPartyWinnerModel(
    val id: Long,
    val name: String,
    val profileThumbnailImageUrl: String?,
    val badge: Int?
)
