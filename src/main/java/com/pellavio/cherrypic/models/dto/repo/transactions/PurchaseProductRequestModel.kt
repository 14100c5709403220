/*
 * Carries only the id of the product to purchase in a request.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class PurchaseProductRequestModel(
    val productId: Long
)
