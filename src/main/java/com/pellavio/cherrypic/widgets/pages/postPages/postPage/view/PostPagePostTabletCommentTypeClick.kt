/*
 * Routes a click on comment input: logged-in users see the comment type view, and everyone else
 * goes to the accounts screen.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class PostPagePostTabletCommentTypeClick(
    private val viewModel: PostViewModelBase,
    private val showCommentTypeView: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Login state is read at click time.
        if (viewModel.isLogin()) {
            showCommentTypeView(true)
        } else {
            navigateToAccounts()
        }
    }
}
