package com.pellavio.cherrypic.models.vo.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.utils.string.shrinkEllipse

/**
 * Composable only because stringResource needs it. Any product type other than the three listed
 * yields an empty string, so callers get no message rather than an error.
 */
@Composable
fun ProductValue.productPurchaseMessage(userName: String): String {

    // The name is shortened with shrinkEllipse(3) before it is formatted into the follower-only
    // and limited templates.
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
 * The defaults read the receiver's current state, so omitted arguments keep their values.
 * Arguments that do not apply to the receiver's type are ignored, and unlisted types are returned
 * unchanged.
 */
fun ProductValue.copy(
    isPurchased: ETypePurchaseStatus = this.isPurchased(),
    isLike: Boolean = (this as? LikeOnlyProduct)?.isLike() ?: false,
    isFollow: Boolean = (this as? FollowerOnlyProduct)?.isFollow() ?: false,
    isInLimitedList: Boolean = (this as? LimitedProduct)?.isInLimitedList() ?: false,
    limitedUserIds: List<Long> =
        (this as? LimitedProduct)?.limitedUserIds ?: listOf()
): ProductValue {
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
