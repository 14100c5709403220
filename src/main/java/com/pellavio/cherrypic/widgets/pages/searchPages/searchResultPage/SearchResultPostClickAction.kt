/*
 * Binds one post to the navigation callback, so invoking the action opens that post's page by its
 * postId.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue

data class SearchResultPostClickAction(
    private val navigateToPostPage: (postId: Long) -> Unit,
    private val item: PostValue,
) : () -> Unit {
    override fun invoke(): Unit =
        run { navigateToPostPage(item.postId); }
}
