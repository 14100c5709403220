/*
 * Carries one item's ids, thumbnail URL, category, download count and flag, with createdAt kept as
 * plain text.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class ProductItemModel(
    val id: Long,
    val thumbnailUrl: String,
    val category: String,
    val productId: Long,
    val downloadCnt: Long,
    val cherrypicOnly: Boolean,
    val createdAt: String
)
