/*
 * Holds a numeric id and a name that may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class DonationHistoryUserModel(
    val id: Long,
    val name: String?
)
