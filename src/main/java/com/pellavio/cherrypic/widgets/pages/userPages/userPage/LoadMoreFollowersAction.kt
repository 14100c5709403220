/*
 * Fetches more of the followers list, reporting failures to onError and lost connections to
 * onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class LoadMoreFollowersAction(private val viewModel: UserPageViewModel, private val onError: (String) -> Unit, private val onDisconnected: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreFollowers(onError, onDisconnected)
    }
}
