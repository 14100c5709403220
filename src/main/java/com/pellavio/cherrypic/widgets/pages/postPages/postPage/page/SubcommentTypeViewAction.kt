/*
 * Shows the sub-comment type view for the view model's selected parent comment when logged in, and
 * otherwise navigates to accounts.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class SubcommentTypeViewAction(
    private val viewModel: PostViewModelBase,
    private val showSubcommentTypeView: (CommentValue?) -> Unit,
    private val navigateToAccounts: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLogin()) {
            // The value may be null, and it is passed to the nullable callback as is.
            val comment: CommentValue? = viewModel.selectedParentComment.value
            showSubcommentTypeView(comment)
        } else {
            navigateToAccounts()
        }
    }
}
