/*
 * Turns a post id into navigation by pairing that id with the query the post view model builds for
 * it. The result is passed to the injected navigation function.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

internal class NavigateToPostById(
    private val navigateToPostByPostId: (Long, PostQuery) -> Unit,
    private val postViewModel: MyPostViewModel
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        navigateToPostByPostId(it, postViewModel.getPostQuery(it))
    }

}
