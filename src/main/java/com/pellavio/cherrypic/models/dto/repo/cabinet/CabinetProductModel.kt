/*
 * One cabinet entry linking a user and a product, with favorite, trash and self-created flags and
 * nested product detail.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class CabinetProductModel(
    val id: Long,
    val userId: Long,
    val productId: Long,
    val cabinetFolderId: Long?,
    val isFavorite: Boolean,
    val isTrash: Boolean,
    val isSelfCreated: Boolean,
    val createdAt: String,
    val product: CabinetProductDetailModel
)
