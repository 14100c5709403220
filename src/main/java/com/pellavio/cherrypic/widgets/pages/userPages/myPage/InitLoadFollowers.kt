/*
 * Starts the initial follower load on the page view model, forwarding the stored error and
 * disconnect callbacks unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class InitLoadFollowers(
    private val viewModel: MyPageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.initLoadFollowers(onError, onDisconnected)
    }
}
