/*
 * Wraps one page of purchase history entries together with a page size.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class PurchaseHistoryResponseModel(
    val pageSize: Int,
    val contents: List<PurchaseHistoryModel>
)
