/*
 * Click action for one post that opens the purchase dialog unless the post's product is already
 * purchased or self-created.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.models.vo.post.PostValue

internal class PurchaseGateAction(
    private val post: PostValue,
    private val showPurchaseDialog: (PostValue) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A post with no product does nothing when clicked.
        post.product?.let { product ->
            when (product.isPurchased) {
                ETypePurchaseStatus.PURCHASED,
                ETypePurchaseStatus.SELF_CREATED,
                -> Unit
                else -> showPurchaseDialog(post)
            }
        }
    }
}
