/*
 * Pairs a settlement account id with a cherry amount as one immutable value.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class RequestSettlementRequestModel (
    val settlementAccountId: Long,
    val cherry: Int
)
