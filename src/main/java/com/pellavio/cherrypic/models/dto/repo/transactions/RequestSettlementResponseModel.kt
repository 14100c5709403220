/*
 * Immutable settlement request record with its ids, Int cherry amount, status and string
 * timestamps.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class RequestSettlementResponseModel(
	val userId: Long,
	val cherry: Int,
	val status: String,
	val settlementAccountId: Long,
	val id: Long,
	val createdAt: String,
	val updatedAt: String,
)
