/*
 * Starts the first load of the followers list and hands the error and disconnect handlers to the
 * view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class InitLoadFollowersAction(private val viewModel: UserPageViewModel, private val onError: (String) -> Unit, private val onDisconnected: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.initLoadFollowers(onError, onDisconnected)
    }
}
