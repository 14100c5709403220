/*
 * Predicate that is true for a PostValue whose postId equals the id given at construction.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class PostIdMatcher(private val postId: Long) : (PostValue) -> Boolean {
    override fun invoke(post: PostValue): Boolean = post.postId == postId
}
