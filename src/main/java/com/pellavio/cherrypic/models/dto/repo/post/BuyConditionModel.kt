/*
 * Immutable purchase terms; price and requirements may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class BuyConditionModel(
    val buyCondition: Int,
    val price: Int?,
    val requirements: String?,
    val isPurchasable: Boolean
)
