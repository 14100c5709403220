/*
 * Click action that sends the user to the accounts screen when viewModel.isLogin() is false, and
 * otherwise opens the comment type view by calling showCommentTypeView(true).
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

class PostPagePhoneCommentTypeAction(
    private val viewModel: PostViewModelBase,
    private val navigateToAccounts: () -> Unit,
    private val showCommentTypeView: (Boolean) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        if (!viewModel.isLogin()) { navigateToAccounts() }
        else { showCommentTypeView(true) }
    }

}
