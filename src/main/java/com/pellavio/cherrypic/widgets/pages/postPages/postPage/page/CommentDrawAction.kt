/*
 * Opens the comment drawing view for logged-in users and sends everyone else to the accounts
 * screen, so drawing a comment requires login.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class CommentDrawAction(
    private val viewModel: PostViewModelBase,
    private val showCommentDrawView: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLogin()) {
            showCommentDrawView(true)
        } else {
            navigateToAccounts()
        }
    }
}
