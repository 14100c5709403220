/*
 * Refreshes the profile, then starts a fresh post load for the same user; the Job returned by
 * initLoadPost is dropped, so nothing waits for it.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class RefreshProfileThenLoadPostAction(private val refreshProfile: () -> Unit, private val viewModel: UserPageViewModel, private val userId: Long, private val onDisconnected: () -> Unit, private val onError: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        refreshProfile()
        viewModel.initLoadPost(
            userId = userId,
            onDisconnected = onDisconnected,
            onError = onError
        )
    }
}
