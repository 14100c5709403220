/*
 * Wraps a single template thumbnail URL, which may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class PartyDetailTemplate(
    val templateThumbnailUrl: String?
)
