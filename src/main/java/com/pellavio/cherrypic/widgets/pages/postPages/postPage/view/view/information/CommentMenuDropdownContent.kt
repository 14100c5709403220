/*
 * Builds a comment's dropdown by wrapping onClickCommentMenu in a CommentMenuClickHandler and
 * showing PostCommentMenuContent inside CherrypicNewNewDropdownMenu. The same onDismissRequest
 * runs on an outside dismissal and again after a menu choice. Open or closed state comes only from
 * the expanded value the caller passes in.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

// Dropdown holding the menu of a single comment.
class CommentMenuDropdownContent(
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val viewModel: PostViewModelBase,
    private val commentValue: CommentValue
) {
    @Composable
    operator fun invoke(expanded: Boolean, onDismissRequest: () -> Unit) {
        // A new handler is made on every recomposition; it holds no state of its own, so nothing
        // is lost between recompositions.
        val onClickMenu = CommentMenuClickHandler(
            onClickCommentMenu = onClickCommentMenu,
            viewModel = viewModel,
            commentValue = commentValue,
            onDismiss = onDismissRequest
        )
        CherrypicNewNewDropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            content = {
                PostCommentMenuContent(viewModel, commentValue, onClickMenu)()
            }
        )
    }
}
