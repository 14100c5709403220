/*
 * Click handler that always calls showPurchaseInfoDialog with null rather than a PostValue.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue

private class PurchaseInfoDialogClick(
    private val showPurchaseInfoDialog: (PostValue?) -> Unit
) : () -> Unit {
    override fun invoke() = showPurchaseInfoDialog(null)
}
