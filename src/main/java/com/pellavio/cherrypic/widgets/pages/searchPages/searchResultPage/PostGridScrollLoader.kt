/*
 * Asks the view model to load more posts in the given scope, passing on the error and disconnect
 * callbacks; nothing is returned.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope

internal class PostGridScrollLoader(
    private val viewModel: SearchResultViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        viewModel.loadMorePostList(scope, onError, onDisconnected)
    }
}
