/*
 * Holds one sold product record with its owner, status, flag, price, creation time and items.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class GetSellHistoryProductModel(
    val id: Long,
    val userId: Long,
    val status: String,
    val cherrypicOnly: Boolean,
    val price: Int,
    val createdAt: String,
    val items: List<GetSellHistoryItemModel>
)
