/*
 * Empties the view model's `_tagPosts` list, the same list the best-posts clear action empties.
 * The scope is not used.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import kotlinx.coroutines.CoroutineScope

internal class ClearRecentPosts(private val viewModel: CommunityTagDetailViewModel): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._tagPosts.clear()
    }
}
