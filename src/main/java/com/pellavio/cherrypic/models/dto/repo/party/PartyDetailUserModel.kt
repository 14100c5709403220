/*
 * Describes the user shown on a party's detail.
 */
package com.pellavio.cherrypic.models.dto.repo.party

/**
 * Only id and name are required; the profile images and badge may be null.
 */
data class PartyDetailUserModel(
    val id: Long,
    val name: String,
    val profileImageUrl: String?,       // nullable
    val profileThumbnailImageUrl: String?, // nullable
    val badge: Int?                     // nullable
)
