package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal class PurchaseProductAction(
    private val purchaseProduct: (PostDetailValue) -> Unit,
    private val post: PostDetailValue,
) : () -> Unit {
    /**
     * Binds the post at construction, so the purchase always targets that post even if the screen
     * later shows another.
     */
    override fun invoke() {
        purchaseProduct(post)
    }
}
