/*
 * Launches, in the given scope, a load of more following users, skipped unless the follow view
 * model reports a login.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadMoreUserListAction(
    private val followViewModel: HomeFollowViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            if (followViewModel.isLogin()) {
                // Error and disconnect handling is left to the view model by passing both
                // callbacks through.
                followViewModel.loadMoreFollowingUserList(onError, onDisconnected)
            }
        }
    }
}
