/*
 * Lists sell history ids with an isSelectedAll flag; both fields are required.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class ExchangeSellToCherryRequestModel(
    val sellHistoryIds: List<Long>,
    val isSelectedAll: Boolean
)
