/*
 * Immutable nine-field record; startDate, createdAt and updatedAt stay plain strings, never parsed
 * here.
 */
package com.pellavio.cherrypic.models.dto.repo.announcement

data class AnnouncementResponseModel(
    val id: Long,
    val type: String,
    val title: String,
    val link: String,
    val imageUrl: String,
    val startDate: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String
)
