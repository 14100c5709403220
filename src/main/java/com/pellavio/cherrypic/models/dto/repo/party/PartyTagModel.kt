/*
 * Pairs a numeric tag id with its display name.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class PartyTagModel(
    val id: Long,
    val name: String
)
