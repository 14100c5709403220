/*
 * Turns a comment like toggle into a PostViewModel call. The comment and post ids and both failure
 * callbacks are passed through unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class ToggleLikeCommentAction(
    private val viewModel: PostViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (Boolean, Long, Long) -> Unit {

    override fun invoke(
        isLiked: Boolean,
        commentId: Long,
        postId: Long
    ) {
        // Logged-out users are only navigated to accounts. The early return means no like request
        // is ever sent without a login.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
            return
        }

        // isLiked is the current state, so the call flips it. For example, invoke(true, 5, 9)
        // calls cancelLikeComment(5, 9, onError, onDisconnected).
        if (isLiked) {
            viewModel.cancelLikeComment(
                commentId,
                postId,
                onError,
                onDisconnected,
            )
        } else {
            viewModel.likeComment(
                commentId,
                postId,
                onError,
                onDisconnected,
            )
        }
    }
}
