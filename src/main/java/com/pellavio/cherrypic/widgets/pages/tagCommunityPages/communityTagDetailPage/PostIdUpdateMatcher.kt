/*
 * The same postId equality predicate as PostIdMatcher, used to choose which posts get updated.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class PostIdUpdateMatcher(private val postId: Long) : (PostValue) -> Boolean {
    override fun invoke(post: PostValue): Boolean = post.postId == postId
}
