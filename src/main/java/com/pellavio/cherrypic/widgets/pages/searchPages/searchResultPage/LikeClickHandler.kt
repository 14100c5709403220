/*
 * Turns a like tap on a post into one action: a signed-out user is sent to accounts, while a
 * signed-in user adds or removes the like based on the post's current state.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class LikeClickHandler(
    private val viewModel: SearchResultViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (PostValue) -> Unit {
    override fun invoke(postValue: PostValue) {
        when {
            !viewModel.isLogin -> navigateToAccounts()
            !postValue.isLiked -> viewModel.addLike(postValue, onError, onDisconnected)
            else -> viewModel.deleteLike(postValue, onError, onDisconnected)
        }
    }
}
