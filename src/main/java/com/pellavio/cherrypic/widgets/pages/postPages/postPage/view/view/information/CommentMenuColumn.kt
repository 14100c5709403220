/*
 * Renders the action menu for one comment as a vertical column. Content works out whether the
 * viewer wrote the comment or the post, then asks EMenuComment.getMenus for the matching entries.
 * Each entry's click goes to onClickMenu.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.enumData.menu.MenuItem
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

class CommentMenuColumn(
    private val viewModel: PostViewModelBase,
    private val comment: CommentValue,
    private val onClickMenu: (EMenuComment) -> Unit,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selfId null check matters: with no signed-in id and a comment lacking a user,
            // both sides would be null and compare equal.
            val ownsComment = viewModel.selfId != null && comment.user?.userId == viewModel.selfId

            // A missing current post or missing selfId both yield false.
            val ownsPost = viewModel.currentPost.value.let {
                viewModel.selfId != null && it?.userId == viewModel.selfId
            }

            // A null post or null flag counts as false.
            val userIsCherrypicker = viewModel.currentPost.value?.userIsCherrypicker == true

            // Entries are always requested as for a top-level comment, never a sub-comment.
            val commentMenus = EMenuComment.getMenus(
                usingCherrypicer = userIsCherrypicker,
                selfCreatedPost = ownsPost,
                selfCreatedComment = ownsComment,
                isSubComment = false,
                isPin = viewModel.isPinComment(comment.commentId)
            )

            // Entries appear top to bottom in the order getMenus returns them.
            commentMenus.forEach { dropMenu ->
                dropMenu.MenuItem(onClick = onClickMenu)
            }
        }
    }
}
