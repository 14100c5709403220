/*
 * Runs when the force-delete dialog is confirmed. It first closes the dialog by passing null to
 * its show callback. It then asks the view model to delete the comment and post whose ids were
 * fixed at construction, and hands the error and disconnect callbacks over unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import kotlin.Pair

internal class ForceDeleteCommentAction(
    private val showCommentForceDeleteAlertDialog: (Pair<Long, Long>?) -> Unit,
    private val viewModel: PostViewModel,
    private val postId: Long,
    private val commentId: Long,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentForceDeleteAlertDialog(null)
        // authorForce true marks this as the post author's path, unlike the self-delete action.
        viewModel.deleteComment(
            authorForce = true,
            postId = postId,
            commentId = commentId,
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}
