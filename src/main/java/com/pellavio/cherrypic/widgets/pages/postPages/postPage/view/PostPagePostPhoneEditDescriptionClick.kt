/*
 * Routes a click on edit description: users who are not logged in go to the accounts screen, and
 * logged-in users get the edit dialog.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class PostPagePostPhoneEditDescriptionClick(
    private val viewModel: PostViewModelBase,
    private val navigateToAccounts: () -> Unit,
    private val showEditPostDescriptionDialog: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Login is checked when the click happens, not when this object is built.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            showEditPostDescriptionDialog()
        }
    }
}
