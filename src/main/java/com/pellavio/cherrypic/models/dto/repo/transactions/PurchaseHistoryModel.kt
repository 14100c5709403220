/*
 * Holds one purchase history entry; the user name and thumbnail may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class PurchaseHistoryModel(
    val id: Long,
    val createdAt: String,
    val price: Int,
    val userName: String?,
    val productThumbnail: String?,
    val type: String
)
