/*
 * Turns a picked comment-menu entry into one call that carries the menu, the view model's current
 * post and the bound comment, and then closes the menu.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class CommentMenuClickHandler(
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val viewModel: PostViewModelBase,
    private val comment: CommentValue,
    private val onDismiss: () -> Unit
) : (EMenuComment) -> Unit {
    override fun invoke(menu: EMenuComment) {
        // The !! throws if currentPost holds null when an entry is picked.
        onClickCommentMenu(menu, viewModel.currentPost.value!!, comment)
        // Dismissal runs only after the callback returns, so it is skipped if the callback throws.
        onDismiss()
    }
}
