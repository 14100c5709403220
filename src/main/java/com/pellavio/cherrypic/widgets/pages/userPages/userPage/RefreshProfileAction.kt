/*
 * Reloads the user's profile with initLoadUser; any load error goes to popBackOnError rather than
 * to a plain error handler.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class RefreshProfileAction(private val viewModel: UserPageViewModel, private val userId: Long, private val onDisconnected: () -> Unit, private val popBackOnError: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.initLoadUser(
            userId = userId,
            onDisconnected = onDisconnected,
            onError = popBackOnError
        )
    }
}
