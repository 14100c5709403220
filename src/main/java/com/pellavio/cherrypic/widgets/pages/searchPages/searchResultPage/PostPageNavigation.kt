/*
 * Turns a post id into navigation by asking the view model for that post's PostQuery and passing
 * both on.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostQuery

private class PostPageNavigation(
    private val navigateToPostPage: (Long, PostQuery) -> Unit,
    private val viewModel: SearchResultViewModel
) : (Long) -> Unit {
    override fun invoke(postId: Long) = navigateToPostPage(postId, viewModel.getPostQuery(postId))
}
