/*
 * Wraps a single Int field, remaining, with no other data.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class GetCurrentBalanceResponseModel(
    val remaining: Int
)
