/*
 * Binds the purchase callback to one post, giving a no-argument action that calls purchaseProduct
 * with that post.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal class PurchaseProductAction(
    private val purchaseProduct: (PostDetailValue) -> Unit,
    private val postValue: PostDetailValue,
) : () -> Unit {
    override fun invoke() {
        purchaseProduct(postValue)
    }
}
