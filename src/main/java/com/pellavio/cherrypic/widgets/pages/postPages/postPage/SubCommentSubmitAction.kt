/*
 * Submits reply text under the parent comment fixed at construction, giving the view model only
 * that parent's commentId along with the error and disconnect callbacks. A fresh success callback
 * is built on each submission and shares the same reply-input state and refresh function. As a
 * result, these classes change that state only on success, and the error and disconnect paths
 * leave it untouched here.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

internal class SubCommentSubmitAction(
    private val viewModel: PostViewModel,
    private val parentComment: CommentValue,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
    private val refreshSubComment: () -> Unit,
) : (String) -> Unit {
    override fun invoke(content: String) {
        viewModel.addSubCommentByParentComment(
            message = content,
            parentCommentId = parentComment.commentId,
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess =
            SubCommentInsertedCallback(
                subcommentInsertViewVisibility = subcommentInsertViewVisibility,
                refreshSubComment = refreshSubComment,
            ),
        )
    }
}

/** Runs once the reply is stored: closes the reply input, then reloads the replies under the parent. */
internal class SubCommentInsertedCallback(
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
    private val refreshSubComment: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Null is the same value the parent-selection handlers write when the chosen parent is
        // cleared.
        subcommentInsertViewVisibility.value = null
        refreshSubComment()
    }
}
