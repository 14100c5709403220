/*
 * Wraps one page of SettlementHistoryModel entries together with its pageSize.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class SettlementHistoryResponseModel (
	val pageSize: Int,
	val contents: List<SettlementHistoryModel>
)
