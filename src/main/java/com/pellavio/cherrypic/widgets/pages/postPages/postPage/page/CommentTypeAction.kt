/*
 * Gates typed comments behind login: a logged-in user gets the comment type view shown, and anyone
 * else is routed to the accounts screen.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class CommentTypeAction(
    private val viewModel: PostViewModelBase,
    private val showCommentTypeView: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLogin()) {
            showCommentTypeView(true)
        } else {
            navigateToAccounts()
        }
    }
}
