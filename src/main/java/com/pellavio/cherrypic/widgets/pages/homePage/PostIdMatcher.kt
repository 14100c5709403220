/*
 * Predicate that is true when a post's postId equals the given id.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class PostIdMatcher(private val postId: Long) : (PostValue) -> Boolean {
    override fun invoke(post: PostValue): Boolean = post.postId == postId
}
