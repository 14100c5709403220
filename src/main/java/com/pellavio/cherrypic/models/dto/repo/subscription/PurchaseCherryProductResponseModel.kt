/*
 * Immutable result with the product id, an end date string, integer status and remaining cherry
 * count.
 */
package com.pellavio.cherrypic.models.dto.repo.subscription

data class PurchaseCherryProductResponseModel(
    val cherryProductId: Int,
    val endDate: String,
    val status: Int,
    val remainingCherry: Int
)
