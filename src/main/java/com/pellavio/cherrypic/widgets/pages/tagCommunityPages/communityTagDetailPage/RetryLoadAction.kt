/*
 * Retries by restarting the initial post load rather than loading more, forwarding both callbacks
 * to the view model.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

class RetryLoadAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.initLoadCommunityTagPosts(onError = onError, onDisconnected = onDisconnected)
    }
}
