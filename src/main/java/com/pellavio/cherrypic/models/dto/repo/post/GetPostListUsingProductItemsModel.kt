package com.pellavio.cherrypic.models.dto.repo.post

/**
 * A product item used in a post: the item, the post it came from and that post's author.
 */
data class GetPostListUsingProductItemsModel(
    val id: Long,
    val itemId: Long,
    val srcPostId: Long?,
    val user: ProductItemsUserModel?,
    val item: ProductItemsItemModel
)
