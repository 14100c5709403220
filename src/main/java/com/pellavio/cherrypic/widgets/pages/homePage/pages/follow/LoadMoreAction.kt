/*
 * Wraps a load-more callback as a function object that passes the given coroutine scope through
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import kotlinx.coroutines.CoroutineScope

private class LoadMoreAction(
    private val loadMorePostList: (CoroutineScope) -> Unit
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        loadMorePostList(scope)
    }
}
