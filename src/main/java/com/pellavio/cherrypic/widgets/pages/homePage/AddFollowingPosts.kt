/*
 * Appends a batch of posts to the view model's following-post list and returns whether addAll
 * changed it.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class AddFollowingPosts(
    private val viewModel: HomeFollowViewModel,
    private val list: List<PostValue>,
) {
    suspend operator fun invoke(): Boolean {
        return viewModel._followingPostList.addAll(list)
    }
}
