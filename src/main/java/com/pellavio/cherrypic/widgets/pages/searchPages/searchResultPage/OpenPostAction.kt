/*
 * Opens a post by id, looking up its PostQuery from the view model when invoked and handing both
 * values to the navigation callback.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostQuery

internal class OpenPostAction(
    private val navigateToPostPage: (Long, PostQuery) -> Unit,
    private val viewModel: SearchResultViewModel,
) : (Long) -> Unit {
    override fun invoke(postId: Long) =
        navigateToPostPage(postId, viewModel.getPostQuery(postId))
}
