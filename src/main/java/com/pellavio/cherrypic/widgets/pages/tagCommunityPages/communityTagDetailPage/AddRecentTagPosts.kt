/*
 * Appends posts to the same _tagPosts list as addBestTagPosts, so repeated calls from either
 * function pile up in call order.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal fun CommunityTagDetailViewModel.addRecentTagPosts(
    list: List<PostValue>
): Boolean {
    return _tagPosts.addAll(list)
}
