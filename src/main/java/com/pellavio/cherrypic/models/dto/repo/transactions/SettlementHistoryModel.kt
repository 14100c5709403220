/*
 * Immutable record of one settlement with its status, refund flag and string timestamps.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class SettlementHistoryModel(
	val id: Long,
	val userId: Long?,
	val cherry: String,
	val status: String,
	val settlementAccountId: Long,
	val refunded: Boolean,
	val createdAt: String,
	val updatedAt: String,
)
