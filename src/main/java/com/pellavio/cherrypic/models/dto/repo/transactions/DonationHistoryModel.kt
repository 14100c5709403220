/*
 * Holds one donation entry; userId and the nested user object may both be null.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

import androidx.annotation.Keep

@Keep
data class DonationHistoryModel (
    val id: Long,
    val userId: Long?,
    val donateAmount: Int,
    val exchanged: Boolean,
    val createdAt: String,
    val user: DonationHistoryUserModel?,
)
