/*
 * Gates the comment type view on login: a logged-in user gets showCommentTypeView(true), and
 * anyone else is sent to navigateToAccounts.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

private class LoginGatedShowCommentTypeAction(
    private val viewModel: PostViewModelBase,
    private val showCommentTypeView: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // isLogin is read on every invocation, so a login made after construction applies on the
        // next call.
        if (viewModel.isLogin()) {
            showCommentTypeView(true)
        } else {
            navigateToAccounts()
        }
    }
}
