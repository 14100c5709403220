/*
 * Suspending wrapper that passes the given coroutine scope straight to the load-more callback.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import kotlinx.coroutines.CoroutineScope

private suspend fun loadMorePostListEffect(
    loadMorePostList: (CoroutineScope?) -> Unit,
    coroutineScope: CoroutineScope,
) {
    loadMorePostList(coroutineScope)
}
