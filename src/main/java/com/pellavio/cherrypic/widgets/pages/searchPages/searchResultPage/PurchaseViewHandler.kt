/*
 * Puts the purchase info dialog behind login: a signed-out user goes to accounts, while a
 * signed-in user sees the dialog for the tapped post.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class PurchaseViewHandler(
    private val viewModel: SearchResultViewModel,
    private val navigateToAccounts: () -> Unit,
    private val showPurchaseInfoDialog: (PostValue) -> Unit,
) : (PostValue) -> Unit {
    override fun invoke(value: PostValue) {
        when {
            !viewModel.isLogin -> navigateToAccounts()
            else -> showPurchaseInfoDialog(value)
        }
    }
}
