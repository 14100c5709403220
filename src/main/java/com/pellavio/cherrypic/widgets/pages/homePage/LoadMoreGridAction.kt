/*
 * Callable with a CoroutineScope; each call launches a new coroutine there to load more home posts
 * and returns at once, reporting errors and disconnection through the stored callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadMoreGridAction(
    private val viewModel: NewHomeViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            viewModel.loadMoreHomePostList(
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }
}
