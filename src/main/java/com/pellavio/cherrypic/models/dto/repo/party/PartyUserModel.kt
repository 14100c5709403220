/*
 * Describes a party user, where every field, including id, may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class PartyUserModel(
    val id: Long?,
    val name: String?,
    val profileThumbnailImageUrl: String?,
    val badge: Int?
)
