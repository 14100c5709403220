/*
 * Refreshes the following view in the stored scope: when logged in, it reloads the following user
 * list and then the following post list with the current filters.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshListAction(
    private val scope: CoroutineScope,
    private val followViewModel: HomeFollowViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val viewModel: NewHomeViewModel
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (followViewModel.isLogin()) {
                // Both loads share one coroutine in order, so the post list load starts only after
                // this call returns.
                followViewModel.initLoadFollowingUserList(onError, onDisconnected)
                // Filters are read here, after the user list load, so changes made meanwhile are
                // used.
                followViewModel.initLoadFollowingPostList(
                    viewModel.productFilter.value,
                    viewModel.priceFilter.value,
                    onError,
                    onDisconnected
                )
            }
        }
    }
}
