package com.pellavio.cherrypic.models.vo.product

import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.models.dto.repo.post.PostModel
import com.pellavio.cherrypic.models.dto.repo.post.ProductBuyConditionRequirementModel
import com.pellavio.cherrypic.models.dto.repo.post.SinglePostModel
import com.google.gson.Gson

/**
 * Sealed so a when over product kinds can be exhaustive; all variants are Parcelable and share
 * these fields.
 */
sealed interface ProductValue : Parcelable {
    val productId: Long?
    val price: Int
    val items: List<ProductItemValue>
    val sellCount: Long
    val isPurchased: ETypePurchaseStatus

    companion object {
        /**
         * Built from a SinglePostModel, sellCount comes from sellCnt, and the !! throws if a
         * recognised condition arrives without a sell count.
         */
        fun getProductValue(post: SinglePostModel, isPurchased: ETypePurchaseStatus): ProductValue? {
            return when {
                // A missing productId or product always gives null, so every branch below can read
                // post.product without a null check.
                post.productId == null || post.product == null -> null
                // Condition codes 0 and 1 both map to CherryProduct; 2, 4 and 6 map to like-only,
                // following-only and limited products, and any other code yields null.
                post.product.buyCondition?.buyCondition in listOf(0, 1) -> CherryProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition?.price ?: 0,
                    sellCount = post.sellCnt!!
                )
                // 좋아요 전용
                post.product.buyCondition?.buyCondition == 2 -> LikeOnlyProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = post.sellCnt!!,
                    isInLikeList = post.product.buyCondition.isPurchasable
                )
                // 팔로잉 전용
                post.product.buyCondition?.buyCondition == 4 -> FollowerOnlyProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = post.sellCnt!!,
                    isInFollowList = post.product.buyCondition.isPurchasable
                )
                // 한정판매
                post.product.buyCondition?.buyCondition == 6 -> LimitedProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = post.sellCnt!!,
                    isInLimitedList = post.product.buyCondition.isPurchasable,
                    limitedUserIds = post.product.buyCondition.requirements?.let {
                        // The requirements string is parsed with Gson as a
                        // ProductBuyConditionRequirementModel, and its target list becomes the
                        // limited user ids; if requirements is null, the list is empty.
                        Gson().fromJson(it, ProductBuyConditionRequirementModel::class.java).target
                    } ?: listOf()
                )
                else -> null
            }
        }

        /**
         * Built from a PostModel, sellCount is always 0 because this overload reads no sell count
         * from the post.
         */
        fun getProductValue(post: PostModel, isPurchased: ETypePurchaseStatus): ProductValue? {
            return when {
                post.productId == null || post.product == null -> null
                // Price falls back to 0 when buyCondition.price is null.
                post.product.buyCondition?.buyCondition in listOf(0, 1) -> CherryProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition?.price ?: 0,
                    sellCount = 0
                )
                // 좋아요 전용
                post.product.buyCondition?.buyCondition == 2 -> LikeOnlyProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = 0,
                    isInLikeList = post.product.buyCondition.isPurchasable
                )
                // 팔로잉 전용
                post.product.buyCondition?.buyCondition == 4 -> FollowerOnlyProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = 0,
                    isInFollowList = post.product.buyCondition.isPurchasable
                )
                // 한정판매
                post.product.buyCondition?.buyCondition == 6 -> LimitedProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = 0,
                    isInLimitedList = post.product.buyCondition.isPurchasable,
                    limitedUserIds = post.product.buyCondition.requirements?.let {
                        // Same requirement parsing as the SinglePostModel overload; keep the two
                        // in step when condition codes change.
                        Gson().fromJson(it, ProductBuyConditionRequirementModel::class.java).target
                    } ?: listOf()
                )
                else -> null
            }
        }
    }
}
