/*
 * Holds one advertisement record: poster name, optional thumbnail, link, string timestamps and
 * several image URLs.
 */
package com.pellavio.cherrypic.models.dto.repo.ad

data class GetHomeGridAdvertisementResponseModel(
    val id: Long,
    val userName: String,
    val userThumbnailUrl: String?,
    val link: String,
    val createdAt: String,
    val updatedAt: String,
    val imageUrl: List<String>
)
