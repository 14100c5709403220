/*
 * Forwards a chosen comment menu entry to the callback together with the view model's current post
 * and this handler's comment, then closes the menu.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

class CommentMenuClickHandler(
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val viewModel: PostViewModelBase,
    private val comment: CommentValue,
    private val onDismiss: () -> Unit,
) {

    operator fun invoke(menu: EMenuComment) {
        // The current post must already be loaded when a menu entry is picked, since a null value
        // makes the non-null assertion throw.
        onClickCommentMenu(
            menu,
            viewModel.currentPost.value!!,
            comment,
        )
        // Dismissal runs only after the callback returns, so a throwing callback leaves the menu
        // open.
        onDismiss()
    }
}
