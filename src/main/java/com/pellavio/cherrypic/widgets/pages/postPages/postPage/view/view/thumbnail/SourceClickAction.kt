package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.UsedProductValue

// Navigates to the post page of `product.postId`, if it has one.
internal class SourceClickAction(
    private val product: UsedProductValue,
    private val navigateToPostPageByPostId: (Long) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // A null postId makes the click a no-op.
        product.postId?.let { navigateToPostPageByPostId(it) }
    }
}
