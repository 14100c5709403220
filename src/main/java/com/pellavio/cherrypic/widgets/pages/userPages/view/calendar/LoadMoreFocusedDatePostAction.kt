/*
 * Adapts a no-argument loader to a CoroutineScope callback, ignoring the scope and calling the
 * loader.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

import kotlinx.coroutines.CoroutineScope

private class LoadMoreFocusedDatePostAction(
    private val loadMoreFocusedDatePostList: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(p1: CoroutineScope) = loadMoreFocusedDatePostList.invoke()
}
