/*
 * Immutable sale entry linking a CustomerUserModel and a ProductModel with price, exchanged flag
 * and creation time.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

import com.pellavio.cherrypic.models.dto.repo.post.ProductModel

data class SoldProductModel(
    val id: Long,
    val productId: Long,
    val price: Int,
    val exchanged: Boolean,
    val createdAt: String,
    val user: CustomerUserModel,
    val product: ProductModel
)
