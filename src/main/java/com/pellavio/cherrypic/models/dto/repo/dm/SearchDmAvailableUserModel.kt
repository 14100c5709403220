/*
 * One user in a DM-available user search; the thumbnail URL and badge may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class SearchDmAvailableUserModel(
    val id: Long,
    val name: String,
    val profileThumbnailImageUrl: String?,
    val badge: Int?
)
