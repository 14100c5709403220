/*
 * Holds only a single non-null thumbnail URL string.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class ProductUsingPartyContentModel(
    val thumbnailUrl: String
)
