/*
 * Turns a post-id click into navigation: it looks up the query for that id when clicked and passes
 * the id and the query on together.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import com.pellavio.cherrypic.models.vo.post.PostQuery

internal class PostNavigationAction(
    private val navigateToPostByPostId: (Long, PostQuery) -> Unit,
    private val getPostQuery: (Long) -> PostQuery,
) : (Long) -> Unit {
    override fun invoke(postId: Long) {
        navigateToPostByPostId(postId, getPostQuery(postId))
    }
}
