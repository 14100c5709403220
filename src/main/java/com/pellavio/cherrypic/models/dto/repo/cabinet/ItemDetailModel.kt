/*
 * Describes one cabinet item: ids, thumbnail URL, category, cherrypicOnly flag, download count,
 * creation time string.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class ItemDetailModel(
    val id: Long,
    val thumbnailUrl: String,
    val category: String,
    val productId: Long,
    val cherrypicOnly: Boolean,
    val downloadCnt: Long,
    val createdAt: String
)
