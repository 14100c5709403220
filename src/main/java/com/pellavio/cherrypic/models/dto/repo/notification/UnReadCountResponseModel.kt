package com.pellavio.cherrypic.models.dto.repo.notification

/**
 * Unread notification counts, in all and per category.
 */
data class UnReadCountResponseModel(
    val total: Int,
    val news: Int,
    val social: Int,
    val follow: Int,
    val business: Int
)
