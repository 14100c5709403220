/*
 * Click action that sends the user to the accounts screen when viewModel.isLogin() is false, and
 * otherwise opens the comment draw view by calling showCommentDrawView(true).
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

class PostPagePhoneCommentDrawAction(
    private val viewModel: PostViewModelBase,
    private val navigateToAccounts: () -> Unit,
    private val showCommentDrawView: (Boolean) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        if (!viewModel.isLogin()) { navigateToAccounts() }
        else { showCommentDrawView(true) }
    }

}
