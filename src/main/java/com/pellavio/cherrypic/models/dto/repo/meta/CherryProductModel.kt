/*
 * Holds one product's id, name, original price and sale price, all prices as Int.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class CherryProductModel(
    val id: Int,
    val name: String,
    val originalPrice: Int,
    val salePrice: Int
)
