/*
 * Has the same all-nullable user shape as PartyUserModel, but is a separate type.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class ProductUsingPartyUserModel(
    val id: Long?,
    val name: String?,
    val profileThumbnailImageUrl: String?,
    val badge: Int?
)
