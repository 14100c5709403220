/*
 * Handles a reply to a specific parent comment: logged-in users get the sub-comment type view for
 * that comment, and others are sent to accounts.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class SubcommentTypeAction(
    private val viewModel: PostViewModelBase,
    private val navigateToAccounts: () -> Unit,
    private val showSubcommentTypeView: (CommentValue?) -> Unit
) : (CommentValue) -> Unit {
    /**
     * The parent comes from the argument, not from the view model's selection.
     */
    override fun invoke(parentComment: CommentValue) {
        val isLogin = viewModel.isLogin()
        if (!isLogin)
            navigateToAccounts()
        else {
            showSubcommentTypeView(parentComment)
        }
    }
}
