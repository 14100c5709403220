/*
 * Turns a chosen comment-menu entry into its effect: a delete confirmation dialog, the report
 * dialog, or a pin change through PostViewModel. The three delete dialogs each receive a (postId,
 * commentId) pair. The report dialog is driven by shared mutable state that holds the comment id.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

class OnClickCommentMenuAction(
    private val viewModel: PostViewModel,
    private val navigateToAccounts: () -> Unit,
    private val showCommentForceDeleteWithChildAlertDialog: (Pair<Long, Long>) -> Unit,
    private val showCommentForceDeleteAlertDialog: (Pair<Long, Long>) -> Unit,
    private val showCommentSelfDeleteAlertDialog: (Pair<Long, Long>) -> Unit,
    private val showReportCommentDialog: MutableState<Long?>,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (EMenuComment, PostDetailValue, CommentValue) -> Unit {
    override fun invoke(menu: EMenuComment, post: PostDetailValue, comment: CommentValue) {
        val postId = post.postId
        // The login check comes before the menu is examined, so a logged-out user reaches the
        // accounts screen whatever entry was chosen.
        if (!viewModel.isLogin()) navigateToAccounts()
        else when (menu) {
            EMenuComment.DELETE_COMMENT -> {
                when {
                    // The post owner deleting a top-level comment (parentCommentId is null) gets
                    // the variant that also covers child comments; this branch must stay above the
                    // next one, which matches any comment by the owner.
                    post.userId == viewModel.selfId && comment.parentCommentId == null -> {
                        showCommentForceDeleteWithChildAlertDialog(Pair(postId, comment.commentId))
                    }

                    post.userId == viewModel.selfId -> {
                        showCommentForceDeleteAlertDialog(Pair(postId, comment.commentId))
                    }

                    else -> {
                        // Anyone who is not the post owner gets the self-delete dialog.
                        showCommentSelfDeleteAlertDialog(Pair(postId, comment.commentId))
                    }
                }
            }

            EMenuComment.REPORT_COMMENT -> {
                // Writing a non-null comment id into this state is what signals the report dialog
                // for that comment.
                showReportCommentDialog.value = comment.commentId
            }

            EMenuComment.PIN_COMMENT -> {
                // Pinning and unpinning take the post id from the view model's current post, not
                // from the post argument.
                viewModel.createCommentPin(
                    viewModel.currentPost.value!!.postId,
                    comment.commentId,
                    onError,
                    onDisconnected
                )
            }

            EMenuComment.RELEASE_PIN_COMMENT -> {
                viewModel.deleteCommentPin(
                    viewModel.currentPost.value!!.postId,
                    comment.commentId,
                    onError, onDisconnected
                )
            }


            else -> {
            }
        }
    }
}
