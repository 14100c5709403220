package com.pellavio.cherrypic.models.dto.repo.transactions

// 수익 내역 조회 모델
data class GetSellHistoryLogModel(
    val id: Long,
    val productId: Long,
    val price: Int,
    val exchanged: Boolean,
    val createdAt: String,
    val user: GetSellHistoryUserModel?,
    val product: GetSellHistoryProductModel
)
