/*
 * Overwrites `_tagPosts` with the given posts. The best-posts setter writes to this same list.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue
import kotlinx.coroutines.CoroutineScope

internal class SetRecentPosts(private val viewModel: CommunityTagDetailViewModel, private val list: List<PostValue>):
    suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // The clear runs first so the old posts are gone before the new ones are added. For an
        // empty input, `addAll` returns false.
        viewModel._tagPosts.clear()
        return viewModel._tagPosts.addAll(list)
    }
}
