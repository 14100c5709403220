/*
 * Empties the view model's following-post list in place when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class ClearFollowingPosts(private val viewModel: HomeFollowViewModel) {
    suspend operator fun invoke() {
        viewModel._followingPostList.clear()
    }
}
