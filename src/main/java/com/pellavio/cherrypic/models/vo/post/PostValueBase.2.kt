package com.pellavio.cherrypic.models.vo.post

import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.models.vo.product.LimitedProduct
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue

/**
 * Every field defaults to the post's current value, so callers pass only what changed. Limited
 * users default to an empty list when the product is not a LimitedProduct.
 */
fun PostValueBase.copyChanges(
    isLiked: Boolean = this.isLiked(),
    isPurchased: ETypePurchaseStatus? = this.product?.isPurchased,
    likedCount: Long = this.likedCount,
    commentCount: Long = this.commentCount,
    description: String? = this.description,
    limitedUsers: List<Long> = (this.product as? LimitedProduct)?.limitedUserIds ?: listOf(),
) : PostChangesValue {
    return PostChangesValue(
        isPurchased = isPurchased,
        isLiked = isLiked,
        likedCount = likedCount,
        commentCount = commentCount,
        description = description,
        limitedUserIds = limitedUsers
    )
}
