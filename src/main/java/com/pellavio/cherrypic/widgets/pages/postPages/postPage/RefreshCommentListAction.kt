/*
 * Refreshes comments by re-running the view model's initial comment list load with the stored
 * error and disconnection handlers.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class RefreshCommentListAction(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.initLoadCommentList(onError, onDisconnected)
    }
}
