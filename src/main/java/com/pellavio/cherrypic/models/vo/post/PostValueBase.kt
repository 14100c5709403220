/*
 * Declares the read-only shape shared by post values, which includes author and product data. An
 * extension builds a PostChangesValue from any such post. Callers override only the fields that
 * changed, such as copyChanges(isLiked = true, likedCount = likedCount + 1), and the rest keep
 * their current values.
 */
package com.pellavio.cherrypic.models.vo.post

import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge
import com.pellavio.cherrypic.models.vo.product.LimitedProduct
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.product.ProductValue

interface PostValueBase {
    val postId :Long
    val pages : List<String>
    val description :String?
    val isLiked : Boolean
    val likedCount : Long
    val commentCount : Long
    val userId : Long?
    val userName :String
    val userProfile :String?
    val userBadge : ETypeUserBadge?

    val product: ProductValue?
}

/**
 * isPurchased defaults to null when there is no product. limitedUsers falls back to an empty list
 * for any product that is not a LimitedProduct. tags is always null.
 */
fun PostValueBase.copyChanges(
    isLiked: Boolean = this.isLiked,
    isPurchased: ETypePurchaseStatus? = this.product?.isPurchased,
    likedCount: Long = this.likedCount,
    commentCount: Long = this.commentCount,
    description: String? = this.description,
    limitedUsers: List<Long> = (this.product as? LimitedProduct)?.limitedUserIds ?: listOf(),
) : PostChangesValue {
    return PostChangesValue(
        purchased = isPurchased,
        isLiked = isLiked,
        likedCount = likedCount,
        commentCount = commentCount,
        description = description,
        limitedUsers = limitedUsers,
        tags = null
    )
}
