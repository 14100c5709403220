/*
 * Gates the comment drawing view on login: logged-in users get it shown with true, everyone else
 * is sent to the accounts screen.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class ShowCommentDrawAction(
    private val viewModel: PostViewModelBase,
    private val showCommentDrawView: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Login is checked on every invocation, not at construction, so a later login takes effect
        // without rebuilding the action.
        if (viewModel.isLogin()) {
            showCommentDrawView(true)
        } else {
            navigateToAccounts()
        }
    }
}
