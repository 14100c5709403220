/*
 * Asks the page view model to load more followers, forwarding the stored error and disconnect
 * callbacks unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class LoadMoreFollowers(
    private val viewModel: MyPageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreFollowers(onError, onDisconnected)
    }
}
