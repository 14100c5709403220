/*
 * Groups a product's ids, status, flag and timestamp with its list of ProductItemModel entries;
 * only buyCondition may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class ProductModel(
    val id: Long,
    val userId: Long,
    val status: String,
    val cherrypicOnly: Boolean,
    val buyCondition: BuyConditionModel?,
    val createdAt: String,
    val items: List<ProductItemModel>
)
