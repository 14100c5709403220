/*
 * Opens the sub-comment drawing view for the parent comment currently selected in the view model,
 * or routes to accounts when the user is not logged in.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class SubcommentDrawViewAction(
    private val viewModel: PostViewModelBase,
    private val showSubcommentDrawView: (CommentValue?) -> Unit,
    private val navigateToAccounts: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLogin()) {
            // Read when the action runs, so it is null if no parent comment is selected.
            val comment: CommentValue? = viewModel.selectedParentComment.value
            showSubcommentDrawView(comment)
        } else {
            navigateToAccounts()
        }
    }
}
