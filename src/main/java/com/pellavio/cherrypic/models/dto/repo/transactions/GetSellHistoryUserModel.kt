/*
 * Pairs a user id with a name for sell history records.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class GetSellHistoryUserModel(
    val id: Long,
    val name: String
)
