/*
 * Holds a user profile with mostly nullable text fields, integer settings and visit counts.
 */
package com.pellavio.cherrypic.models.dto.repo.ad

/**
 * Of the numeric fields, only badge may be null; themeColor and defaultPostView always carry a
 * value.
 */
data class RandomPostUserModel(
    val id: Long,
    val name: String?,
    val profileImageUrl: String?,
    val profileThumbnailUrl: String?,
    val coverImageUrl: String?,
    val description: String?,
    val themeColor: Int,
    val accountId: Long,
    val socialLink: String?,
    val badge: Int?,
    val defaultPostView: Int,
    val totalVisits: Long,
    val todayVisits: Long
)
