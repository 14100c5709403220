package com.pellavio.cherrypic.models.dto.repo.transactions

/**
 * Payout account details; businessClass selects business or individual, which decides what
 * registrationNumber holds, so treat it as sensitive.
 */
data class GetSettlementAccountResponseModel(
    val userId: Long,
    val email: String,
    val businessClass: Int, // 사업자, 개인 구분값
    val accountNumber: String,
    val accountHolderName: String,
    val name: String,
    val registrationNumber: String, // 사업자 등록증 넘버, 주민등록 번호
    val bankName: String,
    val id: Long,
    val createdAt: String,
    val updatedAt: String
)
