/*
 * Pairs a numeric id with a name string; neither may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class ProductItemsUserModel(
    val id: Long,
    val name: String
)
