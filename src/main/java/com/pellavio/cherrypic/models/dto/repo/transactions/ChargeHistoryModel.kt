/*
 * Holds one history entry; cherry is text, while userId and both linked ids may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

import androidx.annotation.Keep

@Keep
data class ChargeHistoryModel (
    val id: Long,
    val userId: Long?,
    val type: Int,
    val cherry: String,
    val chargeHistoryId: Long?,
    val settlementId: Long?,
    val createdAt: String,
)
