/*
 * Holds one nullable Int count, so readers must handle null before using it.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class UnexchangedDonationHistoryResponseModel(
	val unexchangeDonateHistoryCnt: Int?
	)
