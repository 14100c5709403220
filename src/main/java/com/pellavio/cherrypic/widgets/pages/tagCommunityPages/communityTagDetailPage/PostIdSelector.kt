/*
 * A stateless singleton that returns a post's postId, so every caller shares this one instance.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

object PostIdSelector: (PostValue) -> Long {
    override fun invoke(item: PostValue): Long = item.postId
}
