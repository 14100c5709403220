/*
 * Response model holding one nullable Int count of unexchanged sell history.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class UnexchangedSellHistoryResponseModel(
    val unexchangeSellHistoryCnt: Int?
)
