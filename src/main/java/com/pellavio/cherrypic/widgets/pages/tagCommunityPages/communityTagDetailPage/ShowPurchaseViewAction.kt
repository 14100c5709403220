/*
 * Decides what a purchase request for a post does based on login state, which is checked again on
 * every call.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

class ShowPurchaseViewAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val navigateToAccounts: () -> Unit,
    private val showPurchaseInfoDialog: (PostValue) -> Unit,
): (PostValue)->Unit {
    override fun invoke(it: PostValue) {
        // A logged-out user is sent to the accounts screen instead, and the post is not passed on.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            showPurchaseInfoDialog(it)
        }
    }
}
