/*
 * Renders a comment's action row from a holder class containing the comment, its callbacks and the
 * view model. The composable invoke extension lays out up to three buttons from the start edge,
 * centered vertically: like, sub-comment list and add sub-comment. Each button is shown or hidden
 * based on the comment's own flags and counts. Each click goes through a small callable class that
 * binds the comment to its callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.common.view.item.CommentScope
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

/** State used to render the like / sub comment action row of a comment. */
class PostPagePostItemCommentViewRow(
    val commentValue: CommentValue,
    val changeToSubCommentView: (CommentValue) -> Unit,
    val addSubComment: (CommentValue) -> Unit,
    val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    val viewModel: PostViewModelBase
)

@Composable
operator fun PostPagePostItemCommentViewRow.invoke() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The like and add-sub-comment buttons appear only when the comment is neither stopped by
        // an admin nor deleted by its writer.
        if (!commentValue.isStoppedByAdmin && !commentValue.isDeletedByWriter) {
            CommentScope.LikeButton(
                isLiked = commentValue.isLiked,
                likeCount = commentValue.likeCount,
                onClickLike = PostPagePostItemCommentViewLikeToggle(
                    toggleLikeComment = toggleLikeComment,
                    commentValue = commentValue,
                    viewModel = viewModel
                )
            )
        }
        // Shown even on stopped or deleted comments as long as at least one sub-comment exists; a
        // count of zero hides it.
        if (commentValue.subCommentCount > 0) {
            CommentScope.SubcommentButton(
                onClick = remember(changeToSubCommentView, commentValue) {
                    PostPagePostItemCommentViewSubCommentClick(
                        changeToSubCommentView = changeToSubCommentView,
                        commentValue = commentValue
                    )
                },
                subCommentCount = commentValue.subCommentCount
            )
        }
        if (!commentValue.isStoppedByAdmin && !commentValue.isDeletedByWriter) {
            CommentScope.AddSubcommentButton(onClick = remember(addSubComment, commentValue) {
                PostPagePostItemCommentViewAddSubCommentClick(
                    addSubComment = addSubComment,
                    commentValue = commentValue
                )
            })
        }
    }
}
