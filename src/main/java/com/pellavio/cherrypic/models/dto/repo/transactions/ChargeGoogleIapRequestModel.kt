/*
 * Wraps a list of receipt and product id pairs in one request.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

import androidx.annotation.Keep

@Keep
data class ChargeGoogleIapRequestModel (
    val data: List<ChargeGoogleIapModel>
)
