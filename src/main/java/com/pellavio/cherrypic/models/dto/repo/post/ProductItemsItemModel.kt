/*
 * Wraps a single non-null thumbnail URL string and stores nothing else.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class ProductItemsItemModel(
    val thumbnailUrl: String
)
