/*
 * Draws the menu entries for one comment in a top-aligned column. The entries come from
 * EMenuComment.getMenus, based on how the signed-in user relates to the comment and the post, and
 * every entry's click goes to onClickMenu.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.enumData.menu.MenuItem
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

internal class PostCommentMenuContent(
    private val viewModel: PostViewModelBase,
    private val comment: CommentValue,
    private val onClickMenu: (EMenuComment) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Deleting needs a signed-in user who wrote the comment; the selfId null check stops a
        // missing author id from matching a null selfId.
        val isDeleteCommentAvailable =
            viewModel.selfId != null && comment.user?.userId == viewModel.selfId
        // Pinning is offered only when the signed-in user owns the current post; with no post
        // loaded this is false.
        val isPinCommentAvailable =
            viewModel.selfId != null && viewModel.currentPost.value?.userId == viewModel.selfId

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arguments are positional: the fourth is always false here, and the last tells
            // whether this comment is already pinned.
            EMenuComment.getMenus(
                viewModel.currentPost.value?.userIsCherrypicker == true,
                isPinCommentAvailable,
                isDeleteCommentAvailable,
                false,
                viewModel.isPinComment(comment.commentId)
            ).forEach {
                it.MenuItem(onClick = onClickMenu)
            }
        }
    }
}
