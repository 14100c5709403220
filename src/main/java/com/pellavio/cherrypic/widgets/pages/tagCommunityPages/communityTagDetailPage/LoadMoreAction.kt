/*
 * Requests the next page of community tag posts from the view model, forwarding the error and
 * disconnect callbacks unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

class LoadMoreAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreCommunityTagPosts(onError = onError, onDisconnected = onDisconnected)
    }
}
