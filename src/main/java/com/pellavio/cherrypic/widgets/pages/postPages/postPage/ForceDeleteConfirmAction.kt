/*
 * Confirms a forced comment deletion: it hides the dialog by passing null, then asks the view
 * model to delete commentId of postId with the force flag set to true.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class ForceDeleteConfirmAction(
    private val showCommentForceDeleteWithChildAlertDialog: (Pair<Long, Long>?) -> Unit,
    private val viewModel: PostViewModel,
    private val postId: Long,
    private val commentId: Long,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentForceDeleteWithChildAlertDialog(null)
        viewModel.deleteComment(true, postId, commentId, onError, onDisconnected)
    }
}
