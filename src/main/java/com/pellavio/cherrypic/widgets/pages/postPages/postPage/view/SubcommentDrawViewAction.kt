/*
 * Opens the subcomment drawing view for the parent comment currently selected in the view model,
 * or sends a logged-out user to the accounts screen.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class SubcommentDrawViewAction(
    private val viewModel: PostViewModelBase,
    private val showSubcommentDrawView: (CommentValue) -> Unit,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (viewModel.isLogin()) {
            val parentComment = viewModel.selectedParentComment.value
            // With no parent selected, the elvis return leaves invoke silently: no view is shown
            // and there is no redirect, even though the user is logged in.
            showSubcommentDrawView(parentComment ?: return)
        } else {
            navigateToAccounts()
        }
    }
}
