/*
 * Wraps the view model's loadMoreCommentList as a no-argument callback, forwarding the error and
 * disconnection handlers given at construction.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class LoadMoreCommentListAction(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreCommentList(
            onError,
            onDisconnected
        )
    }
}
