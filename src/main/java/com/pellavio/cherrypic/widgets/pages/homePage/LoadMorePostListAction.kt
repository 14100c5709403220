/*
 * Launches, in a scope the caller passes per call, a request for more following posts with the
 * current product and price filters and the error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadMorePostListAction(
    private val followViewModel: HomeFollowViewModel,
    private val viewModel: NewHomeViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            // When not logged in, the coroutine ends without loading and neither callback is
            // called here.
            if (followViewModel.isLogin()) {
                // Filters are read when the coroutine runs, not when the action is built.
                followViewModel.loadMoreFollowingPostList(
                    viewModel.productFilter.value,
                    viewModel.priceFilter.value,
                    onError,
                    onDisconnected
                )
            }
        }
    }
}
