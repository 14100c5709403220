/*
 * Immutable holder for a cherry product id and price, both integers.
 */
package com.pellavio.cherrypic.models.dto.repo.subscription

data class PurchaseCherryProductRequestModel(
    val cherryProductId: Int,
    val price: Int,
)
