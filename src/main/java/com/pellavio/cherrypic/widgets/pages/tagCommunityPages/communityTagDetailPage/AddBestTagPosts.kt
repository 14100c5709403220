/*
 * Appends a batch of posts to the view model's shared _tagPosts list and returns the collection's
 * addAll result, which is true only when the list changed.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal fun CommunityTagDetailViewModel.addBestTagPosts(
    list: List<PostValue>
): Boolean {
    return _tagPosts.addAll(list)
}
