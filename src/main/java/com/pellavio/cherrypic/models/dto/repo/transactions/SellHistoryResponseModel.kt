/*
 * Wraps one page of SoldProductModel entries together with its pageSize.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class SellHistoryResponseModel(
    val pageSize: Int,
    val contents: List<SoldProductModel>,
)
