/*
 * Handles a like press on a post: signed-out users go to the accounts screen, and for signed-in
 * users the post's isLiked flag picks adding or deleting the like.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

class LikePostAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (PostValue) -> Unit {
    override fun invoke(postValue: PostValue) {
        if (viewModel.isLogin()) {
            if (!postValue.isLiked) {
                viewModel.addLike(postValue, onError, onDisconnected)
            } else {
                viewModel.deleteLike(postValue, onError, onDisconnected)
            }
        } else {
            navigateToAccounts()
        }
    }
}
