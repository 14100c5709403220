/*
 * Turns a post like toggle into a PostViewModel call. A login check comes first, and the current
 * liked flag picks removing or adding the like.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

class ToggleLikePostAction(
    private val viewModel: PostViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (Boolean, PostDetailValue) -> Unit {

    override fun invoke(
        isLiked: Boolean,
        post: PostDetailValue,
    ) {
        // Without a login, the code navigates to accounts and stops here. No like request is sent.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
            return
        }

        // true means already liked, so the like is removed with deleteLike. false adds it via
        // addLike with the same post and callbacks.
        if (isLiked) {
            viewModel.deleteLike(
                post = post,
                onError = onError,
                onInternetDisconnected = onDisconnected,
            )
        } else {
            viewModel.addLike(
                post= post,
                onError = onError,
                onInternetDisconnected = onDisconnected,
            )
        }
    }
}
