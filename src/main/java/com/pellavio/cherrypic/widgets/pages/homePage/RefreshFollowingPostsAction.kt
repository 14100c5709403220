/*
 * Suspend action that reloads followed users' posts using the view model's current product and
 * price filters. It runs only when logged in and either needRefresh is set or postList is empty;
 * it never resets needRefresh itself.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.MutableState

internal class RefreshFollowingPostsAction(
    private val needRefresh: MutableState<Boolean>,
    private val viewModel: NewHomeViewModel,
    private val followViewModel: HomeFollowViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    suspend operator fun invoke() {
        if ((needRefresh.value || viewModel.postList.isEmpty()) && followViewModel.isLogin()) {
            followViewModel.initLoadFollowingPostList(
                productFilter = viewModel.productFilter.value,
                priceFilter = viewModel.priceFilter.value,
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }
}
