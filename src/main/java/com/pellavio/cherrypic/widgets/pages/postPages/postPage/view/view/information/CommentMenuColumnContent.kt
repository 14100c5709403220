/*
 * Decides which menu entries a comment gets from a set of flags, then renders each entry as a
 * MenuItem wired to onClickMenu. The ownership flags compare viewModel.selfId with the comment's
 * user and with the current post's author. The pin state comes from the view model by comment id.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.enumData.menu.MenuItem
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

// Menu entries of a comment, chosen by who wrote the post and who wrote the comment.
class CommentMenuColumnContent(
    private val viewModel: PostViewModelBase,
    private val commentValue: CommentValue,
    private val onClickMenu: (EMenuComment) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The null check stops a missing selfId from matching a comment whose user id is also
        // null, since null == null is true.
        val isMine = viewModel.selfId != null&&commentValue.user?.userId == viewModel.selfId
        val isMineOwner = viewModel.selfId != null && viewModel.currentPost.value?.userId == viewModel.selfId
        val isDonator = false
        val isPinned = viewModel.isPinComment(commentId = commentValue.commentId)
        val isOwner = viewModel.currentPost.value?.userIsCherrypicker ?: false
        Column {
            EMenuComment.getMenus(
                usingCherrypicer = isOwner,
                selfCreatedPost = isMineOwner,
                isSubComment = isDonator,
                selfCreatedComment = isMine,
                isPin = isPinned,
            ).forEach {
                it.MenuItem(onClick = onClickMenu)
            }
        }
    }
}
