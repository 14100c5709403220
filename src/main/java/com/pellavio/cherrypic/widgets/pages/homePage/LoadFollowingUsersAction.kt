/*
 * Suspend action that starts the first load of followed users, but only when logged in; otherwise
 * it does nothing and neither callback is called.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class LoadFollowingUsersAction(
    private val followViewModel: HomeFollowViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    suspend operator fun invoke() {
        if (followViewModel.isLogin()) {
            followViewModel.initLoadFollowingUserList(
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }
}
