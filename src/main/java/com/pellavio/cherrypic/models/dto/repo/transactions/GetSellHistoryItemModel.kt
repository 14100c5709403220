/*
 * Holds one sell history item; createdAt is kept as a String, downloadCnt as a Long.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class GetSellHistoryItemModel(
    val id : Long,
    val thumbnailUrl : String,
    val category : String,
    val productId : Long,
    val cherrypicOnly : Boolean,
    val downloadCnt : Long,
    val createdAt : String,
)
