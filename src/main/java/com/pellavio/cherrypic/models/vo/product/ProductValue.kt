/*
 * Maps post data into one of the sealed ProductValue subtypes, chosen by the buy-condition code,
 * and adds Compose and copy helpers over them. Both getProductValue overloads use the same branch
 * order. The SinglePostModel one takes the sale count from the post, while the PostModel one sets
 * it to 0. productPurchaseMessage turns the subtype into user-facing text, and the copy extension
 * changes purchase and condition fields without the caller knowing the concrete subtype.
 */
package com.pellavio.cherrypic.models.vo.product

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.models.dto.repo.post.PostModel
import com.pellavio.cherrypic.models.dto.repo.post.ProductBuyConditionRequirementModel
import com.pellavio.cherrypic.models.dto.repo.post.SinglePostModel
import com.google.gson.Gson
import com.pellavio.cherrypic.utils.string.shrinkEllipse

sealed interface ProductValue : Parcelable {
    val productId: Long?
    val price: Int
    val items: List<ProductItemValue>
    val sellCount: Long
    val isPurchased: ETypePurchaseStatus

    companion object {
        /**
         * Returns null when the post has no productId or product, when buyCondition is null, or
         * when the code is none of 0, 1, 2, 4 and 6. Branches are tried top to bottom: a code of 4
         * fails the 0/1 and 2 checks and yields FollowerOnlyProduct, with isFollow taken from
         * isPurchasable.
         */
        fun getProductValue(post: SinglePostModel, isPurchased: ETypePurchaseStatus): ProductValue? {
            return when {
                post.productId == null || post.product == null -> null
                // A null buyCondition gives null here, which is not in the list, so it falls
                // through to else. Matching 2, 4 or 6 below means buyCondition was non-null. In
                // every branch of this overload, sellCnt!! throws if the post has no sale count.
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
                    isLike = post.product.buyCondition.isPurchasable
                )
                // 팔로잉 전용
                post.product.buyCondition?.buyCondition == 4 -> FollowerOnlyProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = post.sellCnt!!,
                    isFollow = post.product.buyCondition.isPurchasable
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
                        // requirements is parsed with Gson into
                        // ProductBuyConditionRequirementModel, and its target becomes
                        // limitedUserIds. A null requirements gives an empty list, and malformed
                        // JSON makes fromJson throw.
                        Gson().fromJson(it, ProductBuyConditionRequirementModel::class.java).target
                    } ?: listOf()
                )
                else -> null
            }
        }

        /**
         * Same mapping for PostModel, except that sellCount is fixed at 0 in every branch instead
         * of being read from the post.
         */
        fun getProductValue(post: PostModel, isPurchased: ETypePurchaseStatus): ProductValue? {
            return when {
                post.productId == null || post.product == null -> null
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
                    isLike = post.product.buyCondition.isPurchasable
                )
                // 팔로잉 전용
                post.product.buyCondition?.buyCondition == 4 -> FollowerOnlyProduct(
                    productId = post.productId,
                    isPurchased = isPurchased,
                    items = post.product.items.map { item -> ProductItemValue(item.id, item.thumbnailUrl) },
                    price = post.product.buyCondition.price ?: 0,
                    sellCount = 0,
                    isFollow = post.product.buyCondition.isPurchasable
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
                        Gson().fromJson(it, ProductBuyConditionRequirementModel::class.java).target
                    } ?: listOf()
                )
                else -> null
            }
        }
    }
}

/**
 * Must run inside a composition because it reads string resources. CherryProduct and any subtype
 * not matched below get an empty string. The follower-only and limited templates are filled by
 * format with the user name after shrinkEllipse(3).
 */
@Composable
fun ProductValue.productPurchaseMessage(userName: String): String {

    val shrinkedUserName = userName.shrinkEllipse(3)
    return when (this) {
        is LikeOnlyProduct -> stringResource(R.string.post_page_product_purchase_message_like_only_product)
        is FollowerOnlyProduct -> stringResource(R.string.template_post_page_product_purchase_message_follower_only_product).format(
            shrinkedUserName
        )

        is LimitedProduct -> stringResource(R.string.template_post_page_product_purchase_message_limited_product).format(
            shrinkedUserName
        )

        else -> ""
    }
}

/**
 * Each parameter defaults to the product's current value, or to false or empty when the subtype
 * lacks that field, and only the fields the concrete subtype has are applied. For example,
 * copy(isLike = true) on a LimitedProduct returns an equal LimitedProduct, because isLike is
 * ignored there.
 */
fun ProductValue.copy(
    isPurchased: ETypePurchaseStatus = this.isPurchased,
    isLike: Boolean = (this as? LikeOnlyProduct)?.isLike ?: false,
    isFollow: Boolean = (this as? FollowerOnlyProduct)?.isFollow ?: false,
    isInLimitedList: Boolean = (this as? LimitedProduct)?.isInLimitedList ?: false,
    limitedUserIds: List<Long> =
        (this as? LimitedProduct)?.limitedUserIds ?: listOf()
): ProductValue {
    // In each branch the receiver is smart-cast. For a data class such as LimitedProduct, the call
    // therefore resolves to its member copy, since members win over extensions, and this function
    // does not call itself.
    return when (this) {
        is CherryProduct -> copy(
            isPurchased = isPurchased
        )

        is LikeOnlyProduct -> copy(
            isPurchased = isPurchased,
            isLike = isLike
        )

        is FollowerOnlyProduct -> copy(
            isPurchased = isPurchased,
            isFollow = isFollow
        )

        is LimitedProduct -> copy(
            isPurchased = isPurchased,
            isInLimitedList = isInLimitedList,
            limitedUserIds = limitedUserIds
        )

        else -> this
    }
}

/**
 * Gives the same message as the extension. JvmName gives it a distinct JVM name, because the
 * extension compiles to a static method with the same ProductValue and String parameters and the
 * two would clash.
 */
@Composable
@JvmName("productPurchaseMessageOf")
fun productPurchaseMessage(product: ProductValue, userName: String): String = product.productPurchaseMessage(userName)
