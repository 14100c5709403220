/*
 * Binds one post to the purchase-dialog callback so it fits where a no-argument handler is
 * expected.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class ShowPurchaseDialogLambda(
    private val showPurchaseDialog: (PostValue) -> Unit,
    private val item: PostValue,
) : () -> Unit {
    override fun invoke() {
        showPurchaseDialog(item)
    }
}
