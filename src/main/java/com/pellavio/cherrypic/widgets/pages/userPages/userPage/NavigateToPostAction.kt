/*
 * Opens a tapped post by its id, paired with the PostQuery the view model builds from that post
 * and the page's user.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.models.vo.post.PostQuery

class NavigateToPostAction(private val navigateToPostByPostId: (Long, PostQuery) -> Unit, private val viewModel: UserPageViewModel, private val userId: Long) : (Long) -> Unit {
    override fun invoke(postId: Long) {
        navigateToPostByPostId(postId, viewModel.getPostQuery(postId = postId, userId = userId))
    }
}
