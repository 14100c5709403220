/*
 * Serves as the click callback for one comment's menu. It binds the comment and the view model, so
 * the menu only has to supply the chosen entry.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

// Forwards the chosen menu with the current post and comment, then closes the dropdown.
class CommentMenuClickHandler(
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val viewModel: PostViewModelBase,
    private val commentValue: CommentValue,
    private val onDismiss: () -> Unit
) : (EMenuComment) -> Unit {
    override fun invoke(menu: EMenuComment) {
        // Reads the post when the click happens, not when the handler is built. If currentPost
        // holds null, the !! throws and onDismiss is never called.
        onClickCommentMenu(menu, viewModel.currentPost.value!!, commentValue)
        onDismiss()
    }
}
