/*
 * Pairs a page size with a list of donation history entries.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class DonationHistoryResponseModel(
    val pageSize: Int,
    val contents: List<DonationHistoryModel>
)
