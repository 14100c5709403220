/*
 * Four-field subset of AnnouncementResponseModel, keeping the same field names and types.
 */
package com.pellavio.cherrypic.models.dto.repo.announcement

data class HomeAnnouncementResponseModel(
    val id: Long,
    val type: String,
    val title: String,
    val link: String
)
