/*
 * Adapts a no-argument load-more callback to accept a CoroutineScope, which it ignores entirely.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import kotlinx.coroutines.CoroutineScope

class LoadMoreTagListAction(
    private val loadMoreTagList: () -> Unit,
): (CoroutineScope)-> Unit {
    override fun invoke(it: CoroutineScope) {
        loadMoreTagList()
    }
}
