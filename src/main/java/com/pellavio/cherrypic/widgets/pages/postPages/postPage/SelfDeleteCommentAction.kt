/*
 * Runs when the self-delete dialog is confirmed for one comment, whose post and comment ids are
 * fixed at construction. Failure and lost connection are reported only through the error and
 * disconnect callbacks supplied by the caller, which go to the view model unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import kotlin.Pair

internal class SelfDeleteCommentAction(
    private val showCommentSelfDeleteAlertDialog: (Pair<Long, Long>?) -> Unit,
    private val viewModel: PostViewModel,
    private val postId: Long,
    private val commentId: Long,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    /**
     * Closes the dialog first, then sends the delete with authorForce false, unlike the force-delete
     * action.
     */
    override fun invoke() {
        showCommentSelfDeleteAlertDialog(null)
        viewModel.deleteComment(
            authorForce = false,
            postId = postId,
            commentId = commentId,
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}
