/*
 * A suspending callback that asks the view model for more posts only while reachedEnd is true,
 * passing failures to onError and onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import kotlinx.coroutines.CoroutineScope

internal class LoadMorePostsIfReachedEnd(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.reachedEnd.value) {
            viewModel.loadMorePosts(
                onError,
                onDisconnected
            )
        }
    }
}
