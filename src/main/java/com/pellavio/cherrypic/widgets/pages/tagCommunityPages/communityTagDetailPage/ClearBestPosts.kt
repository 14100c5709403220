/*
 * Empties the view model's `_tagPosts` list when invoked. The scope argument is not used.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import kotlinx.coroutines.CoroutineScope

internal class ClearBestPosts(private val viewModel: CommunityTagDetailViewModel): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._tagPosts.clear()
    }
}
