/*
 * Loads more posts for one user; the CoroutineScope argument is ignored, so loadMorePost alone
 * decides where the work runs.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import kotlinx.coroutines.CoroutineScope

class LoadMorePostListAction(private val viewModel: UserPageViewModel, private val userId: Long, private val onDisconnected: () -> Unit, private val onError: (String) -> Unit) : (CoroutineScope) -> Unit {
    override fun invoke(it: CoroutineScope) {
        viewModel.loadMorePost(
            userId = userId,
            onDisconnected = onDisconnected,
            onError = onError
        )
    }
}
