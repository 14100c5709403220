/*
 * Refreshes a comment thread. It reloads the parent comment first and then restarts the
 * sub-comment list load, passing the same handlers to both calls.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class RefreshSubCommentAction(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshParentComment(
            onError,
            onDisconnected
        )
        viewModel.initLoadSubCommentList(onError, onDisconnected)
    }
}
