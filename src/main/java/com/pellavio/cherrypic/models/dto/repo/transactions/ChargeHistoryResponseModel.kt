/*
 * Pairs a page size value with a list of history entries.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

import androidx.annotation.Keep

@Keep
data class ChargeHistoryResponseModel (
    val pageSize: Int,
    val contents: List<ChargeHistoryModel>,
)
