package com.pellavio.cherrypic.models.vo.transaction

/**
 * The user's payout account. businessClass tells a business from a person, and so what
 * registrationNumber holds.
 */
data class SettlementAccountValue(
    val id: Long,
    val userId: Long,
    val businessClass: Int,
    val accountNumber: String,
    val accountHolderName: String,
    val name: String,
    val registrationNumber: String,
    val bankName: String,
    val createdAt: String,
    val updatedAt: String,
    val email: String
)
