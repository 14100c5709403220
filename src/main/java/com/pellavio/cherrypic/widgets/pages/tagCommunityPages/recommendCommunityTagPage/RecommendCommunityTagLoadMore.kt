/*
 * Loads the next page of followed tags when it is called with a CoroutineScope, which it never
 * uses. Nothing is loaded for the RECOMMEND menu.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag

import kotlinx.coroutines.CoroutineScope

internal class RecommendCommunityTagLoadMore(
    private val viewModel: RecommendCommunityTagViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
            if (viewModel.selectedMenu == EMenuRecommendCommunityTag.FOLLOW) {
                // Logged-out users on FOLLOW get no extra page.
                if (viewModel.isLogin()) {
                    viewModel.loadMoreFollowingCommunityTags(
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                }
            }
    }
}
