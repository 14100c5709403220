/*
 * Wraps the view model's loadMoreSubCommentList as a no-argument callback, forwarding the stored
 * error and disconnection handlers.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class LoadMoreSubCommentAction(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreSubCommentList(
            onError,
            onDisconnected
        )
    }
}
