package com.pellavio.cherrypic.models.dto.repo.transactions

import androidx.annotation.Keep

/**
 * Pairs one purchase's receipt data with its product id for a charge.
 */
@Keep
data class ChargeGoogleIapModel (
    val receiptData: String, //결제 데이터
    val productId: String, //프로덕트 아이디
)
