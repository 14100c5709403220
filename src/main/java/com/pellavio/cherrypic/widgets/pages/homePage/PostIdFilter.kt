/*
 * Predicate that is true for a post whose postId equals the given id.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class PostIdFilter(private val postId: Long) : (PostValue) -> Boolean {
    override fun invoke(post: PostValue): Boolean = post.postId == postId
}
