/*
 * Lists donation history ids alongside a flag marking whether all are selected.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class ExchangeDonationToCherryRequestModel(
    val donateHistoryIds: List<Long>,
    val isSelectedAll: Boolean
)
