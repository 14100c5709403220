/*
 * Holds one page of sell history log entries together with a page size.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class GetSellHistoryLogResponseModel(
    val pageSize: Int,
    val contents: List<GetSellHistoryLogModel>
)
