/*
 * Groups one record's ids, createdAt string and nested user and item models; only userId,
 * srcPostId and destPartyContentId may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class GetPartyContentUsingProductItemsModel(
    val id: Long,
    val userId: Long?,
    val itemId: Long,
    val srcPostId: Long?,
    val destPartyContentId: Long?,
    val createdAt: String,
    val user: ProductUsingPartyUserModel,
    val item: ProductUsingPartyContentModel
)
