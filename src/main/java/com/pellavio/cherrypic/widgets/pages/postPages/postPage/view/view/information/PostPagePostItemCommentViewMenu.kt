/*
 * Shows a comment's dropdown menu. A plain holder class keeps the menu callback, the view model
 * and the comment, and a composable invoke extension renders them. On each call, the extension
 * wraps these values and the dismiss callback into a CommentMenuClickHandler. That handler goes,
 * with the view model and the comment, to PostCommentMenuContent inside
 * CherrypicNewNewDropdownMenu, so the open state and dismissal stay with the caller.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

/** State used to render the dropdown menu of a comment. */
class PostPagePostItemCommentViewMenu(
    val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    val viewModel: PostViewModelBase,
    val commentValue: CommentValue
)

@Composable
operator fun PostPagePostItemCommentViewMenu.invoke(
    expanded: Boolean,
    dismissMenu: () -> Unit
) {
    val item = CommentMenuClickHandler(onClickCommentMenu, viewModel, commentValue, dismissMenu)
    CherrypicNewNewDropdownMenu(expanded = expanded, onDismissRequest = dismissMenu) {
        PostCommentMenuContent(viewModel, commentValue, item)()
    }
}
