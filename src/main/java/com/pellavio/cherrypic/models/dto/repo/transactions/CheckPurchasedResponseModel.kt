/*
 * Holds a single purchased flag as its only field.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

import androidx.annotation.Keep

@Keep
data class CheckPurchasedResponseModel(
    val purchased: Boolean
)
