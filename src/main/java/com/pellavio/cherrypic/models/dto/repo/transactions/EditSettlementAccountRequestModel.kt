/*
 * Groups business and bank account fields; email alone may be null, every other field is required.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class EditSettlementAccountRequestModel(
    val name: String,
    val registrationNumber: String,
    val businessClass: Int,
    val email: String?,
    val accountNumber: String,
    val accountHolderName: String,
    val bankName: String
)
