/*
 * Request model carrying the id of the product to mark as favorite.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class AddProductToFavoriteRequestModel(
    val productId: Long
)
